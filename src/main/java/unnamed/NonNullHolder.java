/*
 * Base class that holds one value; the constructor throws NullPointerException when given null.
 */
package unnamed;

import com.google.common.base.Preconditions;

public abstract class NonNullHolder {
    public final Object value;

    public NonNullHolder(Object obj) {
        this.value = Preconditions.checkNotNull(obj);
    }
}
