/*
 * Implements one iterator over three kinds of backing storage, chosen by the constructor and kept
 * in kind; hasNext, next and remove each switch on that value. Subclasses decide what a slot
 * yields: keyAt for kind 0, elementAt for kind 1 and valueAt for kind 2. Kinds 1 and 2 keep a
 * snapshot of the container's modCount and throw ConcurrentModificationException when it differs.
 * Kind 0 instead compares a stored copy of c.d. remove is only accepted after a next that has not
 * yet been followed by a remove.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfyg;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractCollectionIterator implements Iterator {
    public final int kind;
    public final Serializable obj;
    public int expectedModificationCount;
    public int index;
    public int indexToRemove;

    /**
     * Kind 0 uses the fields differently. expectedModificationCount holds the next slot to visit,
     * starting from c.c(). index is the slot last returned, or -1 when there is none.
     * indexToRemove is a copy of c.d that later calls compare against.
     */
    public AbstractCollectionIterator(com.google.common.collect.b b) {
        this.kind = 0;
        this.obj = b;
        this.expectedModificationCount = b.c.c();
        this.index = -1;
        this.indexToRemove = b.c.d;
    }

    /**
     * Kind 1 starts at firstIndex and moves with nextIndex; a negative index means the walk is
     * finished.
     */
    public AbstractCollectionIterator(CompactEntryMap map) {
        this.kind = 1;
        this.obj = map;
        this.expectedModificationCount = map.modCount;
        this.index = map.firstIndex();
        this.indexToRemove = -1;
    }

    /**
     * Kind 2 visits slots 0 to count-1 in order; an empty map starts at -1, so hasNext is false at
     * once.
     */
    public AbstractCollectionIterator(CompactArrayMap arrayMap) {
        this.kind = 2;
        this.obj = arrayMap;
        this.expectedModificationCount = arrayMap.modCount;
        this.index = arrayMap.isEmpty() ? -1 : 0;
        this.indexToRemove = -1;
    }

    public abstract Object elementAt(int i);

    public abstract Object keyAt(int i);

    public abstract Object valueAt(int i);

    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // A change in c.d since construction, or since this iterator's last remove, means
                // the container was altered from outside.
                if (((com.google.common.collect.b) this.obj).c.d != this.indexToRemove) {
                    throw new ConcurrentModificationException();
                }
                return this.expectedModificationCount >= 0;
            case 1:
                return this.index >= 0;
            default:
                return this.index >= 0;
        }
    }

    public final Object next() {
        int i;
        int i2 = -1;
        Object result;
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    result = keyAt(this.expectedModificationCount);
                    i = this.expectedModificationCount;
                    this.index = i;
                    // The slot after i is read from c.k(i); a negative result makes the next
                    // hasNext return false.
                    this.expectedModificationCount = ((com.google.common.collect.b) this.obj).c.k(i);
                    return result;
                }
                throw new NoSuchElementException();
            case 1:
                CompactEntryMap map = (CompactEntryMap) this.obj;
                if (map.modCount != this.expectedModificationCount) {
                    throw new ConcurrentModificationException();
                } else if (hasNext()) {
                    i = this.index;
                    this.indexToRemove = i;
                    result = elementAt(i);
                    this.index = map.nextIndex(this.index);
                    return result;
                } else {
                    throw new NoSuchElementException();
                }
            default:
                CompactArrayMap arrayMap = (CompactArrayMap) this.obj;
                if (arrayMap.modCount != this.expectedModificationCount) {
                    throw new ConcurrentModificationException();
                } else if (hasNext()) {
                    i = this.index;
                    this.indexToRemove = i;
                    result = valueAt(i);
                    // Stepping past the last slot sets index to -1. With count 3 and index 2, i
                    // becomes 3, which is not below 3, so index ends at -1.
                    i = this.index + 1;
                    if (i < arrayMap.count) {
                        i2 = i;
                    }
                    this.index = i2;
                    return result;
                } else {
                    throw new NoSuchElementException();
                }
        }
    }

    public final void remove() {
        boolean valid = true;
        switch (this.kind) {
            case 0:
                com.google.common.collect.b multiset = (com.google.common.collect.b) this.obj;
                if (multiset.c.d != this.indexToRemove) {
                    throw new ConcurrentModificationException();
                }
                // index is -1 until next has run and again just after remove, so two removes in a
                // row fail the state check.
                if (this.index == -1) {
                    valid = false;
                }
                Checks.checkState(valid);
                multiset.d -= (long) multiset.c.o(this.index);
                // The next slot is recomputed through c.l from the removed slot. c.d is copied
                // again so this iterator's own removal does not trip the check in hasNext.
                this.expectedModificationCount = multiset.c.l(this.expectedModificationCount, this.index);
                this.index = -1;
                this.indexToRemove = multiset.c.d;
                return;
            case 1:
                CompactEntryMap map = (CompactEntryMap) this.obj;
                if (map.modCount != this.expectedModificationCount) {
                    throw new ConcurrentModificationException();
                }
                if (this.indexToRemove < 0) {
                    valid = false;
                }
                Checks.checkState(valid);
                // The snapshot is raised by 32 before the map removes the key, so later
                // comparisons expect modCount to have moved by that step.
                this.expectedModificationCount += 32;
                map.remove(map.keyArray()[this.indexToRemove]);
                this.index = map.adjustAfterRemove(this.index, this.indexToRemove);
                this.indexToRemove = -1;
                return;
            default:
                CompactArrayMap arrayMap = (CompactArrayMap) this.obj;
                if (arrayMap.modCount != this.expectedModificationCount) {
                    throw new ConcurrentModificationException();
                }
                if (this.indexToRemove < 0) {
                    valid = false;
                }
                zzfyg.zzk(valid, "no calls to next() since the last call to remove()");
                this.expectedModificationCount += 32;
                arrayMap.remove(arrayMap.keyArray()[this.indexToRemove]);
                // index steps back one, so the following next reads the slot the removed entry
                // held; an index of -1 becomes -2 and hasNext stays false.
                this.index--;
                this.indexToRemove = -1;
                return;
        }
    }
}
