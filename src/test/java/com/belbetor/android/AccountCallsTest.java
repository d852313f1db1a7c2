/*
 * Robolectric tests that call PostChangePassword and PostUserProfileConn directly against
 * AppHost's API server. reply builds a call with a listener that only records the raw JSON,
 * executes it, idles the main looper until the JSON arrives and parses it as UserResponseModel.
 * Each test starts with AppHost.newProcess, adds its user to the server and starts LoginActivity
 * to use as the call's Context.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belbetor.android.conn.BaseConnection;
import com.belbetor.android.conn.PostChangePassword;
import com.belbetor.android.conn.PostUserProfileConn;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.UserModel;
import com.belbetor.android.model.UserResponseModel;
import com.belbetor.android.ui.activity.auth.LoginActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

/** The account calls that have no screen yet, called as a screen would call them. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {

    /** Runs the call and returns the server's reply. */
    static UserResponseModel reply(Function<HttpConnListener, BaseConnection> call) {
        // A one-element array lets the anonymous listener write the reply, since a captured local
        // must be effectively final.
        String[] json = new String[1];
        call.apply(new HttpConnListener() {
            @Override
            public void onRemoteCallComplete(String jsonString, int op) {
                json[0] = jsonString;
            }

            // Errors are dropped, so a failed call shows up as the timeout in idleUntil.
            @Override
            public void onException(Exception e, int op) {
            }
        }).execute();
        // Idling the main looper lets the background call deliver its reply to the listener.
        AppHost.idleUntil(() -> json[0] != null, 10000);
        return new Gson().fromJson(json[0], UserResponseModel.class);
    }

    @Test
    public void changePasswordNeedsTheOldOneAndThenLoginTakesTheNewOne() {
        AppHost.newProcess();
        AppHost.server().addUser("change+1@mail.test", "old+1", "Change One");
        LoginActivity login = AppHost.start(LoginActivity.class, new Intent());

        // "old 1" differs from the stored "old+1" by one character, so the server rejects it with
        // status 1.
        UserResponseModel wrong = reply(l -> new PostChangePassword(login, "change+1@mail.test", "old 1", "new+1", l));
        assertEquals(1, wrong.status);
        assertEquals("The old password is wrong.", wrong.message);
        // Only the correct old password gives status 0 and sets new+1.
        assertEquals(0, reply(l -> new PostChangePassword(login, "change+1@mail.test", "old+1", "new+1", l)).status);

        // Logging in with new+1 proves the change was stored; the finished login screen and the
        // saved full name show the sign-in went through.
        LoginTest.logIn(login, "change+1@mail.test", "new+1");
        AppHost.idleUntil(login::isFinishing, 10000);
        assertEquals("Change One", KamusApp.settings.full_name);
    }

    @Test
    public void profileUploadSendsThePhotoAndReturnsTheStoredUser() {
        AppHost.newProcess();
        UserModel user = new UserModel();
        user.user_id = AppHost.server().addUser("profile1@mail.test", "secret", "Profile One");
        user.username = "profile1@mail.test";
        user.name = "Profile Uno";
        user.address = "Jl. Merdeka 1";
        // An 8x8 red bitmap is enough to make the upload carry a photo.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        LoginActivity screen = AppHost.start(LoginActivity.class, new Intent());

        UserModel stored = reply(l -> new PostUserProfileConn(screen, user, photo, l)).data;

        assertEquals(user.user_id, stored.user_id);
        assertEquals("Profile Uno", stored.name);
        assertEquals("Jl. Merdeka 1", stored.address);
        // The server stores the photo under the user's id on its own port; for id 1 on port P the
        // URL ends in ":P/photos/1.jpg".
        assertEquals("http://127.0.0.1:" + AppHost.server().port() + "/photos/" + user.user_id + ".jpg",
                stored.picture_url);
    }
}
