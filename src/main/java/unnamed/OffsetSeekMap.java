/*
 * Wraps a seek map and reports three of its values reduced by a fixed offset. The constructor
 * checks that zzf() is at least the offset, so 1000 with an offset of 200 becomes 800 and is never
 * negative.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadv;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzeq;

public final class OffsetSeekMap extends zzaeh {

    public final long offset;

    public OffsetSeekMap(zzadv seekMap, long offset) {
        super(seekMap);
        zzeq.zzd(seekMap.zzf() >= offset);
        this.offset = offset;
    }

    @Override
    public final long zzd() {
        return super.zzd() - offset;
    }

    @Override
    public final long zze() {
        return super.zze() - offset;
    }

    @Override
    public final long zzf() {
        return super.zzf() - offset;
    }
}
