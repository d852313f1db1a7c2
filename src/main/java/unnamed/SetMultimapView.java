/*
 * Joins FilteredMultimap and SetMultimap and adds a SetMultimap accessor.
 */
package unnamed;

import com.google.common.collect.SetMultimap;

public interface SetMultimapView extends FilteredMultimap, SetMultimap {
    SetMultimap asSetMultimap();
}
