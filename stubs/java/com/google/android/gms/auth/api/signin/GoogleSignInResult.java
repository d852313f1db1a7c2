// Stand-in for Google Play services' GoogleSignInResult (play-services-auth): the outcome of a sign-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult implements Result {

    private final GoogleSignInAccount account;
    private final Status status;

    GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    /** Null unless the sign-in succeeded. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
