/*
 * Records an npa decision and its timestamp into settings, gated by two configuration flags.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbep;

public final class NpaDecisionHandler {
    public final Clock clock;
    public final zzg settings;

    public NpaDecisionHandler(Clock clock, zzg settings) {
        this.clock = clock;
        this.settings = settings;
    }

    public final void updateNpaDecision(int npaDecision, long timestamp) {
        zzg settings;
        // With zzaq enabled, nothing is stored.
        if (((Boolean) zzba.zzc().zza(zzbep.zzaq)).booleanValue()) {
            return;
        }
        settings = this.settings;
        // Timestamps below settings.zzf() are dropped; an equal one passes since the difference is
        // 0.
        if (timestamp - settings.zzf() < 0) {
            zze.zza("Receiving npa decision in the past, ignoring.");
            return;
        }
        // zzar decides whether the given decision or -1 is stored; the timestamp is written either
        // way.
        if (((Boolean) zzba.zzc().zza(zzbep.zzar)).booleanValue()) {
            settings.zzM(npaDecision);
            settings.zzN(timestamp);
        } else {
            settings.zzM(-1);
            settings.zzN(timestamp);
        }
    }
}
