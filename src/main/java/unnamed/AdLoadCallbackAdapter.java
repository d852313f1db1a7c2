/*
 * Bridges a mediation adapter's load outcome to a remote listener, with kind choosing the banner
 * path (0) or the interscroller path (any other value). On success the loaded ad is handed over,
 * its view wrapped by ObjectWrapper for banners or the ad wrapped in zzbsh for interscrollers, and
 * a MediationAdResult around the stored adapter is returned. On failure the AdError's zza() value
 * goes to listener.zzf. Each remote call catches RemoteException and passes it to zzm.zzh rather
 * than rethrowing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbrl;
import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzbss;

public final class AdLoadCallbackAdapter implements MediationAdLoadCallback {
    /**
     * Fixed at construction: 0 selects the banner handling and any other value the interscroller
     * handling, in every callback.
     */
    public final int kind;
    public final zzbss listener;
    public final zzbrl adapter;

    public AdLoadCallbackAdapter(zzbss listener, zzbrl adapter, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public final void onFailure(AdError adError) {
        // Both branches do the same thing, so kind has no effect on failures.
        switch (kind) {
            case 0:
                try {
                    listener.zzf(adError.zza());
                } catch (RemoteException e) {
                    zzm.zzh("", e);
                }
                break;
            default:
                try {
                    listener.zzf(adError.zza());
                } catch (RemoteException e) {
                    zzm.zzh("", e);
                }
                break;
        }
    }

    @Override
    public final Object onSuccess(Object mediationAd) {
        switch (kind) {
            case 0:
                MediationBannerAd mediationBannerAd = (MediationBannerAd) mediationAd;
                zzbss bannerListener = this.listener;
                // A null ad is treated as a load failure: zze gets a fixed message and null is
                // returned instead of a result object.
                if (mediationBannerAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        bannerListener.zze("Adapter returned null.");
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                    }
                    return null;
                }
                try {
                    bannerListener.zzg(ObjectWrapper.wrap(mediationBannerAd.getView()));
                } catch (RemoteException e3) {
                    zzm.zzh("", e3);
                }
                // Returned even when the zzg call threw, since that exception is only handed to
                // zzm.zzh.
                return new MediationAdResult(9, adapter);
            default:
                MediationInterscrollerAd mediationInterscrollerAd = (MediationInterscrollerAd) mediationAd;
                zzbss interscrollerListener = this.listener;
                if (mediationInterscrollerAd == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        interscrollerListener.zze("Adapter returned null.");
                    } catch (RemoteException e) {
                        zzm.zzh("", e);
                    }
                    return null;
                }
                try {
                    interscrollerListener.zzh(new zzbsh(mediationInterscrollerAd));
                } catch (RemoteException e3) {
                    zzm.zzh("", e3);
                }
                return new MediationAdResult(9, adapter);
        }
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 0:
                // String failures become an AdError with code 0 and domain "undefined" and then
                // follow the AdError path.
                onFailure(new AdError(0, message, "undefined"));
                break;
            default:
                onFailure(new AdError(0, message, "undefined"));
                break;
        }
    }
}
