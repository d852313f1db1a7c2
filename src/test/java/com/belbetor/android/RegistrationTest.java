/*
 * Tests UserRegistrationActivity in two cases: a full sign-up reached from LoginActivity against
 * the server, and a form whose two passwords differ. fill types all four fields and presses
 * sign-up. The first test passes the registration result back to the login screen, then logs in
 * with the same password to show that the account works.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.ui.activity.UserRegistrationActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    static void fill(Activity form, String email, String name, String password, String password2) {
        ((EditText) form.findViewById(R.id.textEmail)).setText(email);
        ((EditText) form.findViewById(R.id.textName)).setText(name);
        ((EditText) form.findViewById(R.id.textPassword)).setText(password);
        ((EditText) form.findViewById(R.id.textPassword2)).setText(password2);
        form.findViewById(R.id.btnSignUp).performClick();
    }

    @Test
    public void registrationFromLoginSignsTheNewUserIn() {
        AppHost.newProcess();
        AppHost.server();
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.textLinkRegister).performClick();
        // The register link starts the form for a result. Its intent is reused so the form starts
        // as the login screen launched it, and the result goes back to that same request.
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        UserRegistrationActivity form = AppHost.start(UserRegistrationActivity.class, next.intent);

        fill(form, "reg+1@mail.test", "Reg One", "pw+1", "pw+1");

        // Registration replies asynchronously, and success finishes the form, so the test waits
        // for that.
        AppHost.idleUntil(form::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("reg+1@mail.test", KamusApp.settings.email);
        assertEquals("Reg One", KamusApp.settings.full_name);
        // A positive user_id shows that the new account is signed in.
        assertTrue(KamusApp.settings.user_id > 0);
        // Handing RESULT_OK back makes the login screen finish with RESULT_OK as well.
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        // the account was made with the password ("api" source): it logs in
        LoginActivity again = AppHost.start(LoginActivity.class, new Intent());
        LoginTest.logIn(again, "reg+1@mail.test", "pw+1");
        // The second login screen finishing shows that the password given at sign-up works.
        AppHost.idleUntil(again::isFinishing, 10000);
    }

    @Test
    public void mismatchedPasswordsStopBeforeTheServer() {
        AppHost.newProcess();
        UserRegistrationActivity form = AppHost.start(UserRegistrationActivity.class, new Intent());

        // Passwords that differ only in letter case count as a mismatch.
        fill(form, "reg2@mail.test", "Reg Two", "secret", "secreT");

        EditText password2 = form.findViewById(R.id.textPassword2);
        // The mismatch shows in two places: as an error on the confirm field, and in a dialog that
        // names the failing field's label.
        assertEquals(form.getString(R.string.Confirm_password_did_not_match), password2.getError().toString());
        MaterialDialog errors = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(errors.getContentView().getText().toString()
                .contains(form.getString(R.string.confirm_password_label)));
        // The check fails before any request is made, so the form stays open; no server is set up
        // in this test.
        assertFalse(form.isFinishing());
        password2.setText("secret");
        // Retyping the matching password clears the field's error at once.
        assertEquals(null, password2.getError());
    }
}
