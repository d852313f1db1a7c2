/*
 * Robolectric tests of HomeActivity's drawer, nav header, back key, toolbar and option menus, and
 * the launch-count rate prompt. Most tests go through home(), which resets the process, makes sure
 * the API server runs and starts Home with no intent. The helpers press items or views as a user
 * would and idle the main looper, while opened and dialog read back what Home started or showed,
 * so checks look only at intents, settings and visible views.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.events.StickyProfileUpdate;
import com.belbetor.android.ui.KamuskuMenu;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.activity.SettingActivity;
import com.belbetor.android.ui.activity.UserProfileActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home's drawer, header, back key and menus, and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private static HomeActivity home() {
        AppHost.newProcess();
        // Called only to start the server; the returned object is unused.
        AppHost.server();
        // A null intent starts Home as if from the launcher.
        return AppHost.start(HomeActivity.class, null);
    }

    private static void idle() {
        // Runs every task already posted to the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a drawer item as the user does, through the drawer's menu. */
    private static void drawer(HomeActivity home, int item) {
        // performIdentifierAction hands the item to the menu's callback, the drawer listener, with
        // flags 0.
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void header(HomeActivity home, int view) {
        // The header is view 0 of the navigation view.
        home.navigationView.getHeaderView(0).findViewById(view).performClick();
        idle();
    }

    private static String headerText(HomeActivity home, int view) {
        return ((TextView) home.navigationView.getHeaderView(0).findViewById(view)).getText().toString();
    }

    /** The screen the activity opened last, with its request code. */
    private static String opened(HomeActivity home, int requestCode) {
        // Takes and removes the next intent started for result, so each call sees a new one; the
        // request code ties the check to the caller.
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent.getComponent().getClassName();
    }

    private static MaterialDialog dialog(String title) {
        // getShownDialogs also keeps dialogs that were closed, so isShowing and the title pick the
        // open one; null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()
                    && title.equals(String.valueOf(((MaterialDialog) d).getTitleView().getText())))
                return (MaterialDialog) d;
        }
        return null;
    }

    @Test
    public void drawerItemsAndHeaderFollowTheUser() {
        HomeActivity home = home();
        Menu menu = home.navigationView.getMenu();

        // signed out: the header opens login
        assertEquals("", headerText(home, R.id.lblFullnameHeader));
        // A signed-out header click opens login with request code 101.
        header(home, R.id.lblFullnameHeader);
        assertEquals(LoginActivity.class.getName(), opened(home, 101));

        // signed in as login does it: the header shows the user and opens the profile
        SettingData settings = KamusApp.settings;
        // Settings are written as a login would write them, then the sticky event makes Home
        // refresh its header.
        settings.user_id = 7;
        settings.full_name = "Menu User";
        settings.email = "menu.user@example.com";
        settings.save();
        EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
        assertEquals("Menu User", headerText(home, R.id.lblFullnameHeader));
        assertEquals("menu.user@example.com", headerText(home, R.id.lblEmailHeader));
        // The sign-in item is hidden while a user is signed in.
        assertFalse(menu.findItem(R.id.nav_signin).isVisible());
        // Clicking the e-mail opens the profile with request code 100, as the my-profile item
        // does.
        header(home, R.id.lblEmailHeader);
        assertEquals(UserProfileActivity.class.getName(), opened(home, 100));

        drawer(home, R.id.nav_favorite);
        // Favorites is page 1 and translate page 0.
        assertEquals(1, home.viewPager.getCurrentItem());
        drawer(home, R.id.nav_translate);
        assertEquals(0, home.viewPager.getCurrentItem());
        drawer(home, R.id.nav_my_profile);
        assertEquals(UserProfileActivity.class.getName(), opened(home, 100));
        // back from the profile, Home takes up the user's current e-mail
        shadowOf(home).receiveResult(new Intent(home, UserProfileActivity.class), Activity.RESULT_OK, null);
        assertEquals("menu.user@example.com", home.email);
        drawer(home, R.id.nav_setting);
        assertEquals(SettingActivity.class.getName(), opened(home, 55));
        // More apps starts a plain intent, not for result, whose data is the developer id string.
        drawer(home, R.id.nav_more_apps);
        assertEquals(home.getString(R.string.more_apps_developer_id),
                shadowOf(home).getNextStartedActivity().getDataString());

        // sign out asks first, and Yes clears the user
        drawer(home, R.id.nav_signout);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.signout_question), ask.getContentView().getText().toString());
        // The user is still stored while the question is open.
        assertEquals(7, new SettingData(home).user_id);
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // A fresh SettingData is used so the check does not rest on the shared settings object.
        assertEquals(0, new SettingData(home).user_id);
        assertEquals("", headerText(home, R.id.lblEmailHeader));
        assertTrue(menu.findItem(R.id.nav_signin).isVisible());
        // After sign-out the photo view also leads to login.
        header(home, R.id.imgProfileHeader);
        assertEquals(LoginActivity.class.getName(), opened(home, 101));
    }

    @Test
    public void settingsMenuAndBackTwiceToExit() {
        HomeActivity home = home();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The toolbar's setting item opens SettingActivity with the menu id as request code.
        toolbar.getMenu().performIdentifierAction(KamuskuMenu.MENU_SETTING, 0);
        assertEquals(SettingActivity.class.getName(), opened(home, KamuskuMenu.MENU_SETTING));

        home.onBackPressed();
        // The first press only warns with a toast.
        assertEquals(home.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        // the second press must come within five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five idle seconds the earlier press has lapsed, so this press only warns again;
        // the next, at once, finishes Home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuThemeReloadAndExit() {
        HomeActivity home = home();

        // Change theme saves the Theme_AppCompat pair and restarts Home with CLEAR_TOP set.
        KamuskuMenu.executeMenu(home, new RoboMenuItem(KamuskuMenu.MENU_CHANGE_THEME), home);
        assertEquals(R.style.Theme_AppCompat, new SettingData(home).theme);
        assertEquals(R.style.Theme_AppCompat_NoActionBar, KamusApp.THEME_NOACTIONBAR);
        Intent relaunch = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), relaunch.getComponent().getClassName());
        // Checks one bit of the flags, so other flags may be set too.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // reload rebuilds the lists with the saved font size and keeps the tab
        home.tabLayout.getTabAt(1).select();
        // The font size is saved as the string "20" and read back by the adapter as the int 20.
        KamusApp.settings.font_size = "20";
        KamusApp.settings.save();
        KamuskuMenu.executeMenu(home, new RoboMenuItem(KamuskuMenu.MENU_RELOAD), home);
        idle();
        // Reload keeps page 1, the tab selected just before.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(20, home.pagerAdapter.translateFragment.adapter.fontSize);

        // Exit asks first; its Yes (the negative button) ends the process, No stays
        KamuskuMenu.executeMenu(home, new RoboMenuItem(KamuskuMenu.MENU_EXIT), home);
        // The exit dialog is found by its title among the open dialogs.
        MaterialDialog exit = dialog(home.getString(R.string.exit_application));
        assertEquals(home.getString(R.string.yes), exit.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // Pressing Yes would end the process running the tests, so only the positive button, No,
        // is pressed.
        exit.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(exit.isShowing());
    }

    @Test
    public void rateDialogOnEveryFifthLaunch() {
        AppHost.newProcess();
        AppHost.server();
        // Example: 3 saved makes the next start the fourth, with no prompt; the one after is the
        // fifth and shows it; 9 leads to the tenth and 14 to the fifteenth.
        KamusApp.settings.launch_count = 3;
        KamusApp.settings.save();
        String rate = RuntimeEnvironment.getApplication().getString(R.string.rate_app);

        HomeActivity fourth = AppHost.start(HomeActivity.class, null);
        assertNull(dialog(rate));
        // A start records the first launch date.
        assertTrue(KamusApp.settings.date_firstlaunch > 0);

        HomeActivity fifth = AppHost.start(HomeActivity.class, null);
        // The fifth launch shows the prompt, and Rate now opens the store page.
        dialog(rate).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.belbetor.android",
                shadowOf(fifth).getNextStartedActivity().getDataString());

        // Set to 9 so the next start is the tenth, again a multiple of five.
        KamusApp.settings.launch_count = 9;
        KamusApp.settings.save();
        AppHost.start(HomeActivity.class, null);
        // No thanks clears rate_show; the fresh SettingData is read through another activity
        // because the settings are app-wide.
        dialog(rate).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(new SettingData(fourth).rate_show);

        // The fifteenth launch would be due, yet no prompt appears because rate_show is false.
        KamusApp.settings.launch_count = 14;
        KamusApp.settings.save();
        AppHost.start(HomeActivity.class, null);
        assertNull(dialog(rate));
    }
}
