package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Range;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maps an object to one derived value, chosen by kind: field a or b of a Range, an AtomicLong's
 * current value, whether a constructor takes a String parameter, an Iterable's iterator,
 * Multimaps.a of a collection, or a map entry's value as a Long. Any other kind, including a
 * negative one, returns an unmodifiable view of a Map.
 */
public final class SwitchFunction implements Function {
    public static final SwitchFunction LOWER_BOUND = new SwitchFunction(0);
    public static final SwitchFunction UPPER_BOUND = new SwitchFunction(1);
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Range) obj).a;
            case 1:
                return ((Range) obj).b;
            case 2:
                return Long.valueOf(((AtomicLong) obj).get());
            case 3:
                return Boolean.valueOf(Arrays.asList(((Constructor) obj).getParameterTypes()).contains(String.class));
            case 4:
                return ((Iterable) obj).iterator();
            case 5:
                return Multimaps.a((Collection) obj);
            case 6:
                return (Long) ((Map.Entry) obj).getValue();
            default:
                return Collections.unmodifiableMap((Map) obj);
        }
    }
}
