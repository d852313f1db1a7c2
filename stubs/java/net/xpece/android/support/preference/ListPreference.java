// Stand-in for the Xpece preference library's ListPreference: the androidx.preference one.
package net.xpece.android.support.preference;

import android.content.Context;

public class ListPreference extends androidx.preference.ListPreference {

    public ListPreference(Context context) {
        super(context);
    }
}
