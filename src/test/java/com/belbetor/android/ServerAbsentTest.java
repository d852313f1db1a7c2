/*
 * Runs the app with its server stopped and checks that each failure takes the screen's error path
 * instead of crashing or losing state. The settings are saved as a repeat launch whose last update
 * was at 1000, so the launcher fetches updates rather than loading the bundled data. After the
 * failed fetch, Home still opens and last_update stays 1000, so the next launch asks for the same
 * window again. A login that cannot reach the server then shows the web-service error toast,
 * closes its progress dialog and stays open.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerAbsentTest {

    @Test
    public void failuresTakeTheScreensErrorPaths() {
        AppHost.newProcess();
        // The server is stopped before launch, so both the update fetch and the login fail.
        AppHost.stopServer();
        SettingData settings = KamusApp.settings;
        settings.isFirstLaunch = false;
        settings.last_update = 1000L;
        // Saved before launch, so the launcher reads a repeat launch with a known last update.
        settings.save();

        // The update fetch fails: Home still opens, and the missed window is asked for next time.
        Intent next = AppHost.launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Had the failed fetch advanced last_update, entries changed in the missed window would
        // never be fetched.
        assertEquals(1000L, KamusApp.settings.last_update);

        // A login that can't reach the server says so, closes its progress dialog and stays open.
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.txtEmail)).setText("absent@mail.test");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        String error = login.getString(R.string.webservice_error);
        // The toast is compared with the app's own string resource, not with literal text.
        AppHost.idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Checks that the progress dialog shown for the login has been dismissed, not just covered
        // by the toast.
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertFalse(login.isFinishing());
    }
}
