// Stand-in for Google Play services' GoogleSignInApi (play-services-auth). There is no sign-in service here:
// the sign-in intent is answered by the host, which hands back the chosen account as extras of the result
// intent (EXTRA_ID, required; EXTRA_EMAIL, EXTRA_DISPLAY_NAME, EXTRA_PHOTO_URL). When the options asked for
// one, the ID token is issued here from that account: a form-encoded string of the claims
// sub, email, name and picture, which the Firebase Auth stand-in reads.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    /** Options of the sign-in last started; its result is read with them. */
    private GoogleSignInOptions pendingOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = client.getOptions(Auth.GOOGLE_SIGN_IN_API);
        pendingOptions = options != null ? options : GoogleSignInOptions.DEFAULT_SIGN_IN;
        return new Intent(ACTION_SIGN_IN);
    }

    /** Succeeds when the result intent names an account; otherwise the sign-in counts as canceled. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            // Every answer without an account, a failure too, is reported as canceled; Play
            // services gives failures their own status codes.
            return new GoogleSignInResult(null, Status.RESULT_CANCELED);
        }
        String idToken = null;
        if (pendingOptions.serverClientId != null) {
            Uri.Builder claims = new Uri.Builder().appendQueryParameter("sub", id);
            appendClaim(claims, "email", pendingOptions.requestEmail ? data.getStringExtra(EXTRA_EMAIL) : null);
            appendClaim(claims, "name", data.getStringExtra(EXTRA_DISPLAY_NAME));
            appendClaim(claims, "picture", data.getStringExtra(EXTRA_PHOTO_URL));
            idToken = claims.build().getEncodedQuery();
        }
        return new GoogleSignInResult(new GoogleSignInAccount(id, idToken), Status.RESULT_SUCCESS);
    }

    private static void appendClaim(Uri.Builder claims, String name, String value) {
        if (value != null) {
            claims.appendQueryParameter(name, value);
        }
    }
}
