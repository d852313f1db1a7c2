/*
 * Lazily adapts a String iterator to yield zzat values, wrapping each string only when next is
 * called. hasNext and exhaustion follow the source iterator.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;

public final class WrappedStringIterator implements Iterator<zzat> {

    public final Iterator<String> iterator;

    public WrappedStringIterator(Iterator<String> iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final zzat next() {
        return new zzat(iterator.next());
    }
}
