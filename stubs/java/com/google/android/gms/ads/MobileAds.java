// Stand-in for AdMob's MobileAds: initializing keeps the application context; there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static Context applicationContext;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
