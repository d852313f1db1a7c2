// Stand-in for Google Play services' GooglePlayServicesUtil (play-services-base): Play services count as
// available when their package is installed on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    /** Package name of Google Play services on the device. */
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /**
     * {@link ConnectionResult#SUCCESS} when the Play services package is installed, else
     * {@link ConnectionResult#SERVICE_MISSING}.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Only installation is checked; Play services also reports an outdated or disabled package
        // with codes of its own.
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
