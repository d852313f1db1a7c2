/*
 * Function that looks keys up in a non-null map and returns a fixed default for absent keys;
 * equality, hashing and toString all derive from the map and the default together.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Map;

public final class ForMapFunction implements Function, Serializable {
    public final Map map;
    public final Object defaultValue;
    private static final long serialVersionUID = 0;

    public ForMapFunction(Object defaultValue, Map map) {
        this.map = Preconditions.checkNotNull(map);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object apply(Object key) {
        Map map = this.map;
        Object value = map.get(key);
        // containsKey separates a key mapped to null, which returns null, from a missing key,
        // which returns defaultValue.
        if (value == null && !map.containsKey(key)) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ForMapFunction) {
            ForMapFunction that = (ForMapFunction) o;
            return map.equals(that.map) && Objects.equal(defaultValue, that.defaultValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(map, defaultValue);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(map);
        String valueOf2 = String.valueOf(defaultValue);
        // Capacity is both string lengths plus 33, the length of the fixed text
        // "Functions.forMap(", ", defaultValue=" and ")".
        return StringConcat.builder(valueOf2.length() + valueOf.length() + 33, "Functions.forMap(", valueOf, ", defaultValue=", valueOf2).append(")").toString();
    }
}
