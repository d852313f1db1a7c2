/*
 * Result of a SafetyNet call: pairs the call's Status with an optional response and exposes the
 * response's JWS string.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.zza;

public final class SafetyNetAttestationResult implements SafetyNetApi.zza {
    public final zza response;
    public final Status status;

    public SafetyNetAttestationResult(Status status, zza zza) {
        this.status = status;
        this.response = zza;
    }

    @Override // com.google.android.gms.safetynet.SafetyNetApi.zza
    public final String getJwsResult() {
        zza zza = this.response;
        // A missing response yields a null JWS instead of an exception.
        if (zza == null) {
            return null;
        }
        return zza.getJwsResult();
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status getStatus() {
        return this.status;
    }
}
