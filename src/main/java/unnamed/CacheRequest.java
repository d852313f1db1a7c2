/*
 * Subclass of zzhv whose constructor passes all four arguments straight to the superclass.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhh;
import com.google.android.gms.internal.ads.zzhv;

public final class CacheRequest extends zzhv {
    public CacheRequest(String str, zzhh spec, int i, int i2) {
        super(str, spec, i, i2);
    }
}
