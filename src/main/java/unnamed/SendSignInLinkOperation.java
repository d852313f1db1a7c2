/*
 * Sends an email sign-in link request. The constructor wraps the credential in a zznl request, zzb
 * runs it through a SendLinkTask with this operation, and execute builds a zzx user from app and
 * accountInfo. execute then gives that user and tokenResponse to resultCallback before setting a
 * zzr result. Unlike the reauthentication operation, no uid comparison guards success.
 */
package unnamed;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zznl;
import com.google.android.gms.internal.firebase_auth_api.zztn;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzg;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

public final class SendSignInLinkOperation extends AbstractAuthOperation {
    public final zznl credentialRequest;

    public SendSignInLinkOperation(EmailAuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        credentialRequest = new zznl(credential);
    }

    @Override
    public final String zza() {
        return "sendSignInLinkToEmail";
    }

    @Override
    public final void execute() {
        zzx user = zztn.b(this.app, this.accountInfo);
        ((zzg) resultCallback).zza(this.tokenResponse, user);
        this.setResult(new zzr(user));
    }

    @Override
    public final TaskApiCall zzb() {
        return TaskApiCall.builder().run(new SendLinkTask(11, this)).build();
    }
}
