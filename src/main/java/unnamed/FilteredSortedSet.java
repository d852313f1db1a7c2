/*
 * Views a sorted set through a predicate: first and last return only accepted elements, and range
 * views wrap the backing set's matching range with the same predicate.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public class FilteredSortedSet extends PredicatedCollection implements SortedSet {
    public FilteredSortedSet(Collection collection, Predicate predicate) {
        super(collection, predicate);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) collection).comparator();
    }

    @Override
    public final Object first() {
        // Scans in ascending order; Iterators.find throws NoSuchElementException when no element
        // matches.
        return Iterators.find(collection.iterator(), predicate);
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        SortedSet head = ((SortedSet) collection).headSet(toElement);
        return new FilteredSortedSet(head, predicate);
    }

    @Override
    public Object last() {
        // Walks down from the top, shrinking to the headSet below each rejected maximum. E.g. {1,
        // 2, 3} with an even-only predicate checks 3, then 2, and returns 2; with no match, last()
        // on the emptied set throws NoSuchElementException.
        SortedSet sortedSet = (SortedSet) this.collection;
        while (true) {
            Object object = sortedSet.last();
            if (predicate.apply(object)) {
                return object;
            }
            sortedSet = sortedSet.headSet(object);
        }
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        SortedSet subSet = ((SortedSet) collection).subSet(fromElement, toElement);
        return new FilteredSortedSet(subSet, predicate);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        SortedSet tailSet = ((SortedSet) collection).tailSet(fromElement);
        return new FilteredSortedSet(tailSet, predicate);
    }
}
