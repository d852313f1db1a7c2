// Stand-in for the Xpece preference library's PreferenceScreenNavigationStrategy, over androidx.preference:
// ReplaceFragment opens a nested PreferenceScreen by replacing the preference fragment with a new one
// rooted at that screen's key, on the back stack, with the given animations.
package net.xpece.android.support.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

public final class PreferenceScreenNavigationStrategy {

    private PreferenceScreenNavigationStrategy() {
    }

    public static final class ReplaceFragment {

        private final Callbacks callbacks;
        private final int animEnter;
        private final int animExit;
        private final int animPopEnter;
        private final int animPopExit;

        /** Builds the fragment shown for a nested screen. */
        public interface Callbacks {
            @NonNull
            PreferenceFragmentCompat onBuildPreferenceFragment(@Nullable String rootKey);
        }

        public ReplaceFragment(Callbacks callbacks, int animEnter, int animExit, int animPopEnter,
                int animPopExit) {
            this.callbacks = callbacks;
            this.animEnter = animEnter;
            this.animExit = animExit;
            this.animPopEnter = animPopEnter;
            this.animPopExit = animPopExit;
        }

        /**
         * Call after the fragment's whole tree is set: with a root key, the screen of that key becomes
         * the fragment's root. True when it did.
         */
        public static boolean onCreatePreferences(PreferenceFragmentCompat fragment, @Nullable String rootKey) {
            if (rootKey == null) {
                return false;
            }
            fragment.setPreferenceScreen((PreferenceScreen) fragment.findPreference(rootKey));
            return true;
        }

        /** Call from OnPreferenceStartScreenCallback.onPreferenceStartScreen. */
        public void onPreferenceStartScreen(FragmentManager fragmentManager, PreferenceFragmentCompat current,
                PreferenceScreen screen) {
            String key = screen.getKey();
            fragmentManager.beginTransaction()
                    .setCustomAnimations(animEnter, animExit, animPopEnter, animPopExit)
                    .replace(current.getId(), callbacks.onBuildPreferenceFragment(key), current.getTag())
                    .addToBackStack(key)
                    .commit();
        }
    }
}
