/*
 * Describes the operation that starts a multi-factor sign-in with a phone number. The constructor
 * checks that the factor info is non-null and the first text is non-empty, then packs all
 * arguments into one zznr request. zza gives the operation name, and zzb builds a TaskApiCall that
 * runs a SendLinkTask with this object; execute does nothing.
 */
package unnamed;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.firebase.auth.PhoneMultiFactorInfo;

public final class StartMfaPhoneSignInCall extends AbstractAuthOperation {
    public final zznr request;

    public StartMfaPhoneSignInCall(PhoneMultiFactorInfo phoneMultiFactorInfo, String requiredText, String secondText, long number, boolean firstFlag, boolean secondFlag, String thirdText, String fourthText, boolean thirdFlag) {
        super(8);
        Preconditions.checkNotNull(phoneMultiFactorInfo);
        Preconditions.checkNotEmpty(requiredText);
        this.request = new zznr(phoneMultiFactorInfo, requiredText, secondText, number, firstFlag, secondFlag, thirdText, fourthText, thirdFlag);
    }

    public final void execute() {
    }

    public final String zza() {
        return "startMfaSignInWithPhoneNumber";
    }

    public final TaskApiCall zzb() {
        return TaskApiCall.builder().run(new SendLinkTask(14, this)).build();
    }
}
