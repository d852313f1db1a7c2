/*
 * Event listener that acts only when the map's "hashCode" entry is non-empty and equals the
 * holder's a field; it then submits a new zzcqt built around itself to the holder's c field.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzblp;
import com.google.android.gms.internal.ads.zzcqt;
import com.google.android.gms.internal.ads.zzcqv;

import java.util.Map;

public final class HashCodeListener implements zzblp {
    public final zzcqv holder;

    public HashCodeListener(zzcqv holder) {
        this.holder = holder;
    }

    @Override
    public final void zza(Object obj, Map map) {
        if (map != null) {
            String str = (String) map.get("hashCode");
            if (!TextUtils.isEmpty(str)) {
                zzcqv owner = this.holder;
                if (str.equals(owner.a)) {
                    owner.c.execute(new zzcqt(this));
                }
            }
        }
    }
}
