/*
 * Exercises LoginActivity against the server from AppHost with a right password, a wrong one and
 * an empty reply. logIn types into both fields and presses the button, the way a user would. The
 * reply comes back asynchronously, so the tests idle on a condition instead of asserting at once.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belbetor.android.conn.PostLoginConn;
import com.belbetor.android.ui.activity.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.txtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void rightPasswordSignsInAndRegistersPushToken() {
        AppHost.newProcess();
        // The address and password hold a plus sign and a space. They must reach the server intact
        // for the login to match.
        int userId = AppHost.server().addUser("login+1@mail.test", "p+ss 1", "Login One");
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());

        logIn(login, "login+1@mail.test", "p+ss 1");

        // A successful sign-in ends with the activity finishing, so waiting for that also waits
        // out the reply.
        AppHost.idleUntil(login::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(userId, KamusApp.settings.user_id);
        assertEquals("Login One", KamusApp.getSettings(login).full_name);
        // The push token is registered after sign-in on its own schedule, so the test waits until
        // the server holds one for this user.
        AppHost.idleUntil(() -> AppHost.server().pushToken("login+1@mail.test") != null, 10000);
    }

    @Test
    public void anEmptyReplyShowsTheServiceError() {
        AppHost.newProcess();
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());

        // Feeds an empty body straight into the callback with the login request code, skipping the
        // network, to reach the service-error toast.
        login.onRemoteCallComplete("", PostLoginConn.REQUEST_CODE);

        assertEquals(login.getString(R.string.webservice_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        AppHost.newProcess();
        AppHost.server().addUser("login2@mail.test", "secret2", "Login Two");
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());

        logIn(login, "login2@mail.test", "wrong");

        AppHost.idleUntil(() -> "Wrong e-mail or password.".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A rejected login keeps the screen open, and user_id stays 0.
        assertFalse(login.isFinishing());
        assertEquals(0, KamusApp.settings.user_id);
    }
}
