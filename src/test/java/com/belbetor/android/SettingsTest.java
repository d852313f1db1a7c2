/*
 * Robolectric tests of the Settings screen and the screens it opens. changeSettings opens Settings
 * from Home's drawer and picks list entries by key and index through their dialogs. It then leaves
 * Settings with the up button and hands Home the activity result by hand, which is when Home
 * applies the changes. Font and page size take effect in place; a language change makes Home start
 * itself again. forgetSettings clears KamusApp.settings after each test so the next one starts
 * from defaults.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.belbetor.android.ui.activity.AboutActivity;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.activity.SettingActivity;
import com.belbetor.android.ui.activity.UserProfileActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The next test's app starts with the settings left here: drop them, so it starts in English again. */
    @After
    public void forgetSettings() {
        KamusApp.settings = null;
    }

    /** Opens Settings from Home's drawer, picks the list entries, and returns to Home. */
    private static void changeSettings(HomeActivity home, String... keysAndIndexes) {
        // Runs the drawer's handler for the Settings item as if it had been tapped.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        // Settings is started for a result with request code 55; the same code has to come back to
        // Home.
        assertEquals(55, open.requestCode);
        shadowOf(home).getNextStartedActivity(); // the same start, listed twice
        // Robolectric does not run started activities, so Settings is built here from the captured
        // intent.
        SettingActivity settings = AppHost.start(SettingActivity.class, open.intent);
        // Arguments come in key and index pairs; an odd count throws on the index lookup.
        for (int i = 0; i < keysAndIndexes.length; i += 2) {
            Preference list = settings.settingsFragment.findPreference(keysAndIndexes[i]);
            // Clicking a list preference opens an AlertDialog of its entries; the looper is idled
            // so the dialog exists before it is read.
            list.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int index = Integer.parseInt(keysAndIndexes[i + 1]);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The up button finishes Settings; assertTrue confirms it closed.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        // Home gets RESULT_CANCELED with no data, yet the assertions below show it applies the
        // changes anyway.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenFontPageSizeAndLanguageApplyOnReturnToHome() {
        AppHost.newProcess();
        HomeActivity home = AppHost.start(HomeActivity.class, AppHost.launch());

        // Font entry 2 stores "18" and page-size entry 1 stores "20".
        changeSettings(home, "font_size", "2", "str_paging_size", "1");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        assertEquals("18", prefs.getString("font_size", null));
        assertEquals("20", prefs.getString("str_paging_size", null));
        TranslateFragment translate = (TranslateFragment) home.pagerAdapter.getItem(0);
        // 20 rows shows that the list is cut at the new page size.
        assertEquals(20, translate.listView.getAdapter().getCount());
        TextView word = translate.listView.getAdapter().getView(0, null, translate.listView).findViewById(R.id.txtSourceWord);
        // The font size is in sp, so the view's pixel size is 18 times scaledDensity.
        assertEquals(18 * home.getResources().getDisplayMetrics().scaledDensity, word.getTextSize(), 0.01f);
        // Font and page size apply without a restart, so nothing has been started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Language entry 0 stores the value "1"; index and value differ.
        changeSettings(home, "language_id", "0");

        assertEquals("1", prefs.getString("language_id", null));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        HomeActivity again = AppHost.start(HomeActivity.class, restart);
        // After the restart, the tab and drawer titles are both in Indonesian.
        assertEquals("Terjemahkan", again.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Terjemahkan", again.navigationView.getMenu().findItem(R.id.nav_translate).getTitle().toString());
    }

    @Test
    public void aboutShowsVersionAndMyAccountOpensLoginOrProfile() {
        AppHost.newProcess();
        SettingActivity settings = AppHost.start(SettingActivity.class, new Intent());

        // The About entry is preference 0 of the root screen.
        settings.settingsFragment.rootScreen.getPreference(0).performClick();
        Intent openAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), openAbout.getComponent().getClassName());
        AboutActivity aboutActivity = AppHost.start(AboutActivity.class, openAbout);
        assertEquals("Version 1.0", ((TextView) aboutActivity.findViewById(R.id.txtVersion)).getText().toString());
        aboutActivity.findViewById(R.id.button_more).performClick();
        Intent more = shadowOf(aboutActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens the link held in more_apps_developer_id.
        assertEquals(Uri.parse(aboutActivity.getString(R.string.more_apps_developer_id)), more.getData());

        settings.settingsFragment.accountScreen.performClick();
        // With no signed-in user, My account opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SharedPreferences.Editor signIn = PreferenceManager.getDefaultSharedPreferences(settings).edit();
        // commit writes at once, so the SettingActivity started next finds user_id 7 and opens the
        // profile instead.
        signIn.putInt("user_id", 7).putString("email", "ana@example.com").commit();
        settings = AppHost.start(SettingActivity.class, new Intent());
        settings.settingsFragment.accountScreen.performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
