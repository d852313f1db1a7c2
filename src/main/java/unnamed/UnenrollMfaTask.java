/*
 * Holds an MFA unenroll request built from a token and an enrollment id. It supplies the operation
 * name and a TaskApiCall, and on completion hands the response to the callback.
 */
package unnamed;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zznt;
import com.google.android.gms.internal.firebase_auth_api.zztn;
import com.google.firebase.auth.internal.zzg;

public final class UnenrollMfaTask extends AbstractAuthOperation {
    public final zznt request;

    public UnenrollMfaTask(String token, String enrollmentId) {
        super(2);
        // An empty token or a null id fails here, before any request exists.
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(enrollmentId);
        this.request = new zznt(token, enrollmentId);
    }

    @Override
    public final String zza() {
        return "unenrollMfa";
    }

    @Override
    public final TaskApiCall zzb() {
        return TaskApiCall.builder().run(new SendLinkTask(15, this)).build();
    }

    @Override
    public final void runUnenrollMfa() {
        ((zzg) this.callback).zza(this.response, zztn.b(this.app, this.userInfo));
        // The task completes with a null result.
        complete(null);
    }
}
