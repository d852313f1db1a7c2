// Stand-in for the Xpece preference library's XpPreferenceFragment, over androidx.preference: subclasses
// build their preferences in onCreatePreferences2.
package net.xpece.android.support.preference;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;

public abstract class XpPreferenceFragment extends PreferenceFragmentCompat {

    /** Packages where preference classes named in XML are looked up. */
    @NonNull
    public abstract String[] getCustomDefaultPackages();

    /** Builds the preferences; rootKey is the key of the nested screen to show, or null for the top. */
    public abstract void onCreatePreferences2(Bundle savedInstanceState, String rootKey);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferences2(savedInstanceState, rootKey);
    }
}
