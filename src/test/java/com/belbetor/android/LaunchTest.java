/*
 * Drives the app's start-up under Robolectric through AppHost: a fresh process, the launch step,
 * and the screen it leads to. The first test follows a first run from launch to the home screen,
 * checks that settings were updated, and checks that the translate list holds exactly one page of
 * entries. The second removes the Play Services package and checks the dialog HomeActivity shows
 * then.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.fragments.TranslateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchLoadsBundledDictionaryAndOpensHome() {
        AppHost.newProcess();

        Intent next = AppHost.launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        SettingData settings = KamusApp.settings;
        assertFalse(settings.isFirstLaunch);
        // A positive last_update shows that the load ran and stamped its time.
        assertTrue(settings.last_update > 0);

        HomeActivity home = AppHost.start(HomeActivity.class, next);
        TranslateFragment translate = (TranslateFragment) home.pagerAdapter.getItem(0);
        // The first pager item is the translate tab, and its list must hold page_size rows, which
        // is one page of results.
        assertEquals(settings.page_size, translate.listView.getAdapter().getCount());
    }

    @Test
    public void withoutPlayServicesHomeOffersTheirStorePageOrCloses() {
        // Removing the package makes the Play Services check fail when HomeActivity starts.
        shadowOf(AppHost.newProcess().getPackageManager()).removePackage("com.google.android.gms");

        HomeActivity home = AppHost.start(HomeActivity.class, new Intent());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Positive opens the store page of the services package, and negative then finishes the
        // activity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.google.android.gms",
                shadowOf(home).getNextStartedActivity().getData().toString());

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(home.isFinishing());
    }
}
