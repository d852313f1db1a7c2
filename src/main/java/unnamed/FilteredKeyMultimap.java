/*
 * Presents a live view of a Guava Multimap restricted to keys that keyPredicate accepts. Nothing
 * is copied: reads and removals go straight to the backing multimap. The key set, keys multiset
 * and asMap view come from Guava's filtered wrappers over the backing views, while the value and
 * entry views are helper classes given this object. clear removes through the filtered key set, so
 * only accepted keys lose their values. Entry iteration does not use createEntryIterator, which
 * throws.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@code FilteredMultimap} that filters based on keys.
 */
public class FilteredKeyMultimap extends AbstractMultimapView
    implements FilteredMultimap {

  public final Multimap unfilteredMultimap;
  public final Predicate keyPredicate;

  public FilteredKeyMultimap(Multimap unfiltered, Predicate keyPredicate) {
    unfilteredMultimap = Preconditions.checkNotNull(unfiltered);
    this.keyPredicate = Preconditions.checkNotNull(keyPredicate);
  }

  @Override
  public Multimap getUnfilteredMultimap() {
    return unfilteredMultimap;
  }

  @Override
  public final Predicate entryPredicate() {
    return Predicates.compose(keyPredicate, MapEntryKeys.KEY);
  }

  @Override
  public final void clear() {
    keySet().clear();
  }

  @Override
  public final boolean containsKey(Object key) {
    // The backing map is checked first, so the predicate only runs on keys that are present.
    if (unfilteredMultimap.containsKey(key)) {
      return keyPredicate.apply(key);
    }
    return false;
  }

  @Override
  public Collection removeAll(Object key) {
    // A rejected or absent key removes nothing. It returns an empty set when the backing multimap
    // is a SetMultimap and an empty list otherwise.
    return containsKey(key) ? unfilteredMultimap.removeAll(key)
        : unfilteredMultimap instanceof SetMultimap ? Collections.emptySet() : Collections.emptyList();
  }

  @Override
  public Collection createValues() {
    return new FilteredMultimapValues(this);
  }

  @Override
  public final Collection createEntries() {
    return new FilteredKeyMultimapEntries(this);
  }

  @Override
  public final Set createKeySet() {
    return Sets.filter(unfilteredMultimap.keySet(), keyPredicate);
  }

  @Override
  public Collection get(Object key) {
    // A rejected key gets a placeholder collection tied to that key instead of the backing values.
    // The placeholder is a set or a list, matching the backing multimap's type.
    if (keyPredicate.apply(key)) {
      return unfilteredMultimap.get(key);
    }
    if (unfilteredMultimap instanceof SetMultimap) {
      return new FilteredOutKeySet(key);
    }
    return new FilteredOutKeyList(key);
  }

  @Override
  public final Multiset createKeys() {
    return Multisets.filter(unfilteredMultimap.keys(), keyPredicate);
  }

  @Override
  public final Iterator createEntryIterator() {
    throw new AssertionError("should never be called");
  }

  @Override
  public final Map createAsMap() {
    return Maps.filterKeys(unfilteredMultimap.asMap(), keyPredicate);
  }

  @Override
  public final int size() {
    int size = 0;
    // Sums value-collection sizes over the filtered asMap, walking it in full on each call. For
    // example, accepted keys holding 3 and 2 values give 5, and rejected keys add nothing.
    for (Collection collection : (Collection<Collection>) asMap().values()) {
      size += collection.size();
    }
    return size;
  }
}
