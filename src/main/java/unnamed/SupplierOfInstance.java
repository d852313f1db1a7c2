/*
 * Serializable supplier that returns the one object, possibly null, it was built with. Two
 * suppliers are equal when their objects are equal, and their hashes then match.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzih;

import java.io.Serializable;
import java.util.Arrays;

public final class SupplierOfInstance implements Serializable, zzih {
    public final Object instance;

    public SupplierOfInstance(Object obj) {
        this.instance = obj;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof SupplierOfInstance) {
            Object t = this.instance;
            Object t2 = ((SupplierOfInstance) obj).instance;
            // The identity check lets holders of the same object, or of null, compare equal
            // without calling equals.
            return t == t2 || (t != null && t.equals(t2));
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing a one-element array allows a null instance; e.g. null hashes to 31 × 1 + 0 = 31.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Suppliers.ofInstance(" + this.instance + ")";
    }

    @Override // com.google.android.gms.internal.measurement.zzih
    public final Object zza() {
        return this.instance;
    }
}
