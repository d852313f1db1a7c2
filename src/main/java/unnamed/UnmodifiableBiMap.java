/*
 * Read-only view of a BiMap. Map reads go to an unmodifiable wrapper of the backing map, forcePut
 * throws, and the inverse and values views are built once and cached. The inverse view is made
 * with this object as its own cached inverse, so inverse().inverse() returns this object and not a
 * new wrapper.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.ForwardingMap;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class UnmodifiableBiMap extends ForwardingMap implements BiMap, Serializable {
    private static final long serialVersionUID = 0;
    public BiMap inverseCache;
    public final BiMap original;
    public final Map unmodifiableMap;
    public transient Set valuesCache;

    public UnmodifiableBiMap(BiMap biMap, BiMap biMap2) {
        this.unmodifiableMap = Collections.unmodifiableMap(biMap);
        this.original = biMap;
        this.inverseCache = biMap2;
    }

    @Override // com.google.common.collect.BiMap
    public final Object forcePut(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.common.collect.ForwardingMap
    public final Map delegate() {
        return this.unmodifiableMap;
    }

    @Override // com.google.common.collect.BiMap
    public final BiMap inverse() {
        BiMap biMap = this.inverseCache;
        if (biMap != null) {
            return biMap;
        }
        UnmodifiableBiMap unmodifiableBiMap = new UnmodifiableBiMap(this.original.inverse(), this);
        this.inverseCache = unmodifiableBiMap;
        return unmodifiableBiMap;
    }

    @Override // com.google.common.collect.BiMap
    public final Set values() {
        Set set = this.valuesCache;
        if (set != null) {
            return set;
        }
        // Built on first use and kept in a transient field, so after deserialization it is rebuilt
        // on the next call.
        Set<Object> unmodifiableSet = Collections.unmodifiableSet(this.original.values());
        this.valuesCache = unmodifiableSet;
        return unmodifiableSet;
    }
}
