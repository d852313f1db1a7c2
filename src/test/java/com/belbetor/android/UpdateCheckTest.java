/*
 * Tests that Home offers a download when the server reports an app version newer than the
 * installed one. The server is set to 9.9 before Home opens, and the test waits for the
 * MaterialDialog that names it. OK starts a VIEW intent for the app's Play Store page. The finally
 * block sets the server back to 1.0 even when an assertion fails.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newerServerVersionOffersTheDownload() {
        AppHost.newProcess();
        // 9.9 is higher than the app's own 1.0, which the About screen shows.
        AppHost.server().setAppVersion("9.9");
        try {
            HomeActivity home = AppHost.start(HomeActivity.class, new Intent());
            // The check runs after Home opens; the test waits until the latest dialog is a
            // MaterialDialog, with a limit of 10000.
            AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.getContentView().getText().toString().contains("9.9"));

            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            Intent download = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.belbetor.android"),
                    download.getData());
        } finally {
            // Restored so that later tests using the server do not also get the update dialog.
            AppHost.server().setAppVersion("1.0");
        }
    }
}
