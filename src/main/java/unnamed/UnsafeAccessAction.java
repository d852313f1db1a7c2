/*
 * Locates a sun.misc.Unsafe instance by scanning Unsafe's declared fields reflectively, and offers
 * the scan as a PrivilegedExceptionAction.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessAction implements PrivilegedExceptionAction<Unsafe> {
    public static final Unsafe getUnsafe() throws IllegalAccessException {
        Class<Unsafe> k = Unsafe.class;
        for (Field f : k.getDeclaredFields()) {
            f.setAccessible(true);
            // Each field is read as static after setAccessible. The first value that is an Unsafe
            // is returned, and null is returned if no field holds one.
            Object x = f.get(null);
            if (k.isInstance(x)) {
                return k.cast(x);
            }
        }
        return null;
    }

    @Override
    public final Unsafe run() throws IllegalAccessException {
        return getUnsafe();
    }
}
