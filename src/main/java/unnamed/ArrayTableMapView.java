/*
 * Presents one row or column of a two-dimensional cell table as an immutable map. The superclass
 * gets a per-index array from the table, getValue reads one cell by key position, and getIndexMap
 * supplies the key-to-position map for the chosen axis.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public final class ArrayTableMapView extends IndexedImmutableMap {
	public final int kind;
	public final com.google.common.collect.p table;
	public final int index;

	// kind 1 views a row, any other kind views a column
	public ArrayTableMapView(com.google.common.collect.p table, int index, int kind) {
		super(kind == 1 ? table.g[index] : table.h[index]);
		this.kind = kind;
		this.table = table;
		this.index = index;
	}

	@Override
	public final boolean isRandomAccess() {
		switch (this.kind) {
			case 0:
				return true;
			default:
				return true;
		}
	}

	@Override
	public final Object getValue(int keyIndex) {
		// Kind 0 fixes the second subscript to index, so keyIndex picks the first; every other
		// kind does the reverse, e.g. index 2, keyIndex 5 reads i[2][5].
		switch (this.kind) {
			case 0:
				return this.table.i[keyIndex][this.index];
			default:
				return this.table.i[this.index][keyIndex];
		}
	}

	@Override
	public final ImmutableMap getIndexMap() {
		switch (this.kind) {
			case 0:
				return this.table.c;
			default:
				return this.table.d;
		}
	}
}
