/*
 * Reacts to a finished Play services task in the way chosen by its creator through kind. The
 * sign-in kinds dismiss the matching screen's progress dialog and close the screen if sign-in
 * failed. The push-token kind sends the token to the push server with OkHttp. The activity serves
 * both as the dialog's owner and as the context for reading settings.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.belbetor.android.KamusApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Completion of a Play services task; the kind says which: 25 the Firebase sign-in of the Google
 * screen, 18 that of the Facebook screen, 28 the push token, which is registered with the push
 * server for the signed-in e-mail.
 */
public final class ActivityCompleteListener implements OnCompleteListener {
    /**
     * Fixed at construction; kinds other than 18, 25 and 28 make onComplete do nothing.
     */
    public final int kind;
    public final Activity activity;

    public ActivityCompleteListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        switch (kind) {
            case 18:
            case 25:
                // Kind 25 maps to DialogRunnable kind 22 and kind 18 to kind 17. The activity must
                // therefore be the matching sign-in screen class, or the cast inside
                // DialogRunnable fails.
                Log.d("FirebaseAuth", "signInWithCredential:onComplete:" + task.isSuccessful());
                // The auth state listener finishes the screen with the user on success.
                new DialogRunnable(kind == 25 ? 22 : 17, activity).run();
                // The dialog is dismissed whatever the outcome; on failure the toast is shown and
                // the screen closes without setting a result.
                if (!task.isSuccessful()) {
                    Log.w("FirebaseAuth", "signInWithCredential", task.getException());
                    Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                break;
            case 28:
                if (task.isSuccessful()) {
                    // The task result is cast to String, the token text that is sent.
                    registerPushToken((String) task.getResult());
                } else {
                    Log.w(KamusApp.MAIN_TAG, "Fetching the push token failed", task.getException());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the token on OkHttp's own thread; the reply only goes to the log, since the screen
     * that asked may have closed.
     */
    private void registerPushToken(String token) {
        // Three form fields: the fixed API key name, the token, and the e-mail read from the saved
        // settings at the moment the request is built.
        FormBody body = new FormBody.Builder()
                .add("api_key", KamusApp.SERVER_API_KEY_NAME)
                .add("token", token)
                .add("email", KamusApp.getSettings(activity).email)
                .build();
        Request request = new Request.Builder()
                .url(KamusApp.SERVER_PUSH_REGISTER_URL)
                .post(body)
                .build();
        // A new client is made for each registration; enqueue returns at once and the callback
        // runs later, off the main thread.
        new OkHttpClient().newCall(request).enqueue(new PushRegisterCallback());
    }

    /**
     * Logs the push server's answer.
     */
    private static final class PushRegisterCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.w(KamusApp.MAIN_TAG, "Push token registration failed", e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            Log.d(KamusApp.MAIN_TAG, "Push token registration: HTTP " + response.code());
            // Closing releases the connection; the body is never read.
            response.close();
        }
    }
}
