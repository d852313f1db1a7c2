/*
 * A single static factory that wraps one key and value in a new Bundle; the private constructor
 * prevents instances.
 */
package unnamed;

import android.os.Bundle;

/**
 * Builds fragment arguments.
 */
public final class BundleBuilder {

    private BundleBuilder() {
    }

    /**
     * A bundle holding the one string value under key; a null value is kept as null.
     */
    public static Bundle withString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
