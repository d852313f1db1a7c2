// Stand-in for AdMob's AdListener: told whether an ad view's ad loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Abstract here, while AdMob's AdListener gives each callback an empty body, so a subclass
     * must override both.
     */
    public abstract void onAdLoaded();

    /** errorCode is one of the AdRequest.ERROR_CODE_ values. */
    public abstract void onAdFailedToLoad(int errorCode);
}
