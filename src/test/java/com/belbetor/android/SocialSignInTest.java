/*
 * Tests Google and Facebook sign-in from the login screen through to registration with the test
 * server. signIn clicks a provider button, starts the provider activity that was launched for a
 * result, and answers that provider's own account-picker request with the given extras. It then
 * waits for the provider to finish and passes its result code and intent back to the login screen,
 * which registers the user and finishes with RESULT_OK. Each test then checks the saved settings,
 * and checks that the server already knows the email.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belbetor.android.model.UserModel;
import com.belbetor.android.ui.activity.auth.FacebookLoginActivity;
import com.belbetor.android.ui.activity.auth.GoogleSignInActivity;
import com.belbetor.android.ui.activity.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Google and Facebook sign-in as the app joins them: the login screen starts the provider screen,
 * the host answers its sign-in intent with the chosen account, Firebase returns the user, and the
 * login screen registers it with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    /** Runs the provider screen the login screen started, answers its sign-in intent, and returns its result. */
    static Intent signIn(LoginActivity login, int button, Class<? extends Activity> type, Intent account) {
        // The button starts the provider screen for a result; the captured request is what its
        // reply must match.
        login.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        Activity provider = AppHost.start(type, started.intent);
        // The provider first starts its own picker for a result, and the account extras answer
        // that request.
        ShadowActivity.IntentForResult picker = shadowOf(provider).getNextStartedActivityForResult();
        shadowOf(provider).receiveResult(picker.intent, Activity.RESULT_OK, account);
        // The provider finishes only after its sign-in completes; the wait has a limit of 5000.
        AppHost.idleUntil(provider::isFinishing, 5000);
        Intent result = shadowOf(provider).getResultIntent();
        // The provider's real result code and intent are forwarded, so a failed provider would
        // fail the RESULT_OK assertion below.
        shadowOf(login).receiveResult(started.intent, shadowOf(provider).getResultCode(), result);
        // The login screen finishes once it has registered the user; that call to the server gets
        // the longer limit of 10000.
        AppHost.idleUntil(login::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return result;
    }

    @Test
    public void googleSignInRegistersTheAccount() {
        AppHost.newProcess();
        AppHost.server();
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());

        // Google's extras use the keys id, email, displayName and photoUrl.
        signIn(login, R.id.btnGooglePlus, GoogleSignInActivity.class, new Intent().putExtra("id", "g-1")
                .putExtra("email", "google+1@mail.test").putExtra("displayName", "Google One")
                .putExtra("photoUrl", "http://photos.test/g1.jpg"));

        assertEquals("google+1@mail.test", KamusApp.settings.email);
        assertEquals("Google One", KamusApp.settings.full_name);
        assertEquals("http://photos.test/g1.jpg", KamusApp.settings.picture_url);
        assertTrue(KamusApp.settings.user_id > 0);
        // As the message says, addUser returning 0 for this email is taken to mean the server
        // already holds the account.
        assertEquals("the server holds the account", 0, AppHost.server().addUser("google+1@mail.test", "x", "x"));
    }

    @Test
    public void facebookSignInRegistersTheAccountWithItsFacebookId() {
        AppHost.newProcess();
        AppHost.server();
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());

        // Facebook's extras use the keys user_id, email, name and picture.
        Intent result = signIn(login, R.id.btnFacebookConnect, FacebookLoginActivity.class,
                new Intent().putExtra("user_id", "fb-1").putExtra("email", "facebook1@mail.test")
                        .putExtra("name", "Facebook One").putExtra("picture", "http://photos.test/f1.jpg"));

        // The provider's result carries a UserModel under "user", whose fb_userid comes from the
        // user_id extra.
        assertEquals("fb-1", result.<UserModel>getParcelableExtra("user").fb_userid);
        assertEquals("facebook1@mail.test", KamusApp.settings.email);
        assertEquals("Facebook One", KamusApp.settings.full_name);
        assertTrue(KamusApp.settings.user_id > 0);
        assertEquals("the server holds the account", 0, AppHost.server().addUser("facebook1@mail.test", "x", "x"));
    }
}
