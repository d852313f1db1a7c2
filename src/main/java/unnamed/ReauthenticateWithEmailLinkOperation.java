/*
 * Models an email-link reauthentication. The constructor wraps the credential in a zznl request,
 * zzb supplies a TaskApiCall that runs a ReauthTask with this operation, and execute handles the
 * response. execute builds a zzx user from app and accountInfo and succeeds only when that user
 * matches the current user.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zznl;
import com.google.android.gms.internal.firebase_auth_api.zztn;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzg;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

public final class ReauthenticateWithEmailLinkOperation extends AbstractAuthOperation {
    public final zznl credentialRequest;

    public ReauthenticateWithEmailLinkOperation(EmailAuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null or empty");
        credentialRequest = new zznl(credential);
    }

    @Override
    public final String zza() {
        return "reauthenticateWithEmailLinkWithData";
    }

    @Override
    public final void execute() {
        zzx user = zztn.b(this.app, this.accountInfo);
        // The reauthenticated user must be the current user.
        if (!this.currentUser.getUid().equalsIgnoreCase(user.getUid())) {
            // A uid mismatch, compared ignoring case, fails with status code 17024; resultCallback
            // is not called and no result is set.
            this.setFailure(new Status(17024));
        } else {
            ((zzg) resultCallback).zza(this.tokenResponse, user);
            setResult(new zzr(user));
        }
    }

    @Override
    public final TaskApiCall zzb() {
        return TaskApiCall.builder().run(new ReauthTask(28, this)).build();
    }
}
