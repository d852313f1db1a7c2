/*
 * A live view of a map's values. Size, emptiness, membership and clear go straight to the map, and
 * iteration walks the entry set yielding values. Each remove method first tries
 * AbstractCollection's iterator-based version; if that throws UnsupportedOperationException, it
 * finds matching entries itself and removes them by key through the map.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public class MapValuesCollection extends AbstractCollection {
	public final Map backingMap;

	public MapValuesCollection(Map map) {
		this.backingMap = Preconditions.checkNotNull(map);
	}

	@Override
	public void clear() {
		this.backingMap.clear();
	}

	@Override
	public boolean contains(@CheckForNull Object value) {
		return this.backingMap.containsValue(value);
	}

	@Override
	public boolean isEmpty() {
		return this.backingMap.isEmpty();
	}

	@Override
	public Iterator<Object> iterator() {
		Iterator entries = this.backingMap.entrySet().iterator();

		// mode 1 yields each entry's value
		return new MapEntryIterator(entries, 1);
	}

	@Override
	public boolean remove(@CheckForNull Object value) {
		try {
			return super.remove(value);
		} catch (UnsupportedOperationException e) {
			Map map = this.backingMap;
			Iterator entries = map.entrySet().iterator();
			Map.Entry entry;

			// Stops at the first entry whose value equals the argument, with nulls equal, so of
			// duplicate values only one entry is removed.
			do {
				if (!entries.hasNext()) {
					return false;
				}

				entry = (Map.Entry) entries.next();
			} while (!Objects.equal(value, entry.getValue()));

			map.remove(entry.getKey());
			return true;
		}
	}

	@Override
	public boolean removeAll(Collection collection) {
		try {
			// checkNotNull makes a null collection fail with NullPointerException before either
			// path runs.
			return super.removeAll(Preconditions.checkNotNull(collection));
		} catch (UnsupportedOperationException e) {
			// Keys are gathered first and removed after the scan, so the map is not changed while
			// its entry set is being iterated.
			Set keys = Sets.newHashSet();
			Map map = this.backingMap;
			Iterator entries = map.entrySet().iterator();

			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				if (collection.contains(entry.getValue())) {
					keys.add(entry.getKey());
				}
			}

			return map.keySet().removeAll(keys);
		}
	}

	@Override
	public boolean retainAll(Collection collection) {
		try {
			return super.retainAll(Preconditions.checkNotNull(collection));
		} catch (UnsupportedOperationException e) {
			Set keys = Sets.newHashSet();
			Map map = this.backingMap;
			Iterator entries = map.entrySet().iterator();

			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				if (collection.contains(entry.getValue())) {
					keys.add(entry.getKey());
				}
			}

			// Keeping only the keys whose values are in the collection drops every entry whose
			// value is not; e.g. {a=1, b=2} retaining [1] removes b.
			return map.keySet().retainAll(keys);
		}
	}

	@Override
	public int size() {
		return this.backingMap.size();
	}
}
