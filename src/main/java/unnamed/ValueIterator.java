/*
 * Iterator with two modes. Mode 0 yields at most once the value that a SingleKeyValueSet's owner
 * map holds under its key, and supports remove. Mode 1 replays the zzhkg's list a, appending
 * elements taken from b whenever it runs past a's end.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhkg;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ValueIterator implements Iterator {
    // 0: the single value stored under a key, 1: a lazily filled list
    public final int mode;
    public final AbstractCollection source;
    public int position;

    public ValueIterator(zzhkg zzhkg) {
        this.mode = 1;
        this.source = zzhkg;
        this.position = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Only the first call can succeed, and only while the key is present, so removing
                // the key first ends iteration.
                return this.position == 0 && ((SingleKeyValueSet) this.source).owner.map.containsKey(((SingleKeyValueSet) this.source).key);
            default:
                return this.position < ((zzhkg) this.source).a.size() || ((zzhkg) this.source).b.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                this.position++;
                SingleKeyValueSet valueSet = (SingleKeyValueSet) this.source;
                return valueSet.owner.map.get(valueSet.key);
            default:
                // At the end of a, one element is moved from b into a and next() retries, now
                // reading it from a; e.g. with a empty and position 0, the first call appends b's
                // first element and returns it at index 0.
                if (this.position >= ((zzhkg) this.source).a.size()) {
                    ((zzhkg) this.source).a.add(((zzhkg) this.source).b.next());
                    return next();
                }
                List list = ((zzhkg) this.source).a;
                int i = this.position;
                this.position = i + 1;
                return list.get(i);
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                // The check passes only when position is 1, right after the one next(). Setting -1
                // then makes a repeated remove fail it and keeps hasNext false.
                CollectionChecks.checkRemove(this.position == 1);
                this.position = -1;
                SingleKeyValueSet valueSet = (SingleKeyValueSet) this.source;
                valueSet.owner.map.remove(valueSet.key);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ValueIterator(SingleKeyValueSet valueSet) {
        this.mode = 0;
        this.source = valueSet;
    }
}
