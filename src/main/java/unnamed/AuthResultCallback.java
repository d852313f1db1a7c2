/*
 * Handles the outcome of one firebase_auth_api request, with the type code fixed at construction
 * choosing how the outcome is read. A failure goes through zza, where the message becomes a Status
 * passed to the callback's zzk. A success goes through zzb and is cast to the response class that
 * type expects. It then takes one of three routes: it is wrapped in a zzof for the callback's zzo,
 * handed to a zzpy static method, or used to start a further request. On the last two routes this
 * object travels along with the callback.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzof;
import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zztq;
import com.google.android.gms.internal.firebase_auth_api.zzve;
import com.google.android.gms.internal.firebase_auth_api.zzwc;
import com.google.android.gms.internal.firebase_auth_api.zzwe;
import com.google.android.gms.internal.firebase_auth_api.zzwi;
import com.google.android.gms.internal.firebase_auth_api.zzwl;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.internal.firebase_auth_api.zzwx;
import com.google.android.gms.internal.firebase_auth_api.zzxl;
import com.google.android.gms.internal.firebase_auth_api.zzxo;
import com.google.android.gms.internal.firebase_auth_api.zzxx;
import com.google.android.gms.internal.firebase_auth_api.zzxz;
import com.google.android.gms.internal.firebase_auth_api.zzyc;
import com.google.android.gms.internal.firebase_auth_api.zzye;
import com.google.firebase.auth.internal.zzai;

public final class AuthResultCallback implements zzve {
    public final int type;
    public final zztq callback;
    /**
     * Passed as the first argument to every zzpy static call, and its field a receives the
     * follow-up requests in cases 7 and 8.
     */
    public final zzpy authCredential;

    public AuthResultCallback(zzpy authCredential, zztq callback, int type) {
        this.type = type;
        this.authCredential = authCredential;
        this.callback = callback;
    }

    @Override
    public final void zza(String message) {
        // Every case, default included, builds and reports the Status the same way, so the failure
        // path does not depend on type.
        switch (type) {
            case 0: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 1: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 2: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 3: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 4: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 5: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 6: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 7: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 8: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            case 9: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }

            default: {
                Status status = zzai.zza(message);
                callback.zzk(status);
                break;
            }
        }
    }

    @Override
    public final void zzb(Object result) {
        // result must be of the class the current type casts to; a mismatch throws
        // ClassCastException before anything is reported.
        switch (type) {
            case 0: {
                zzxo response = (zzxo) result;
                // The token takes the response's zzc, zzb and zzd values plus the fixed string
                // "Bearer". The boolean given to zzpy.a is true here and false in cases 1 and 6;
                // cases 2, 3 and 5 read it from the response.
                zzwv token = new zzwv(response.zzc(), response.zzb(), Long.valueOf(response.zzd()), "Bearer");
                zzpy.a(authCredential, token, null, true, this.callback, this);
                break;
            }

            case 1: {
                zzyc response = (zzyc) result;
                // A true zzg reports a zzof through zzo instead, and no token is built. Case 2
                // makes the same split on zzh.
                if (response.zzg()) {
                    zzof pending = new zzof(response.zzf(), response.zze(), null);
                    this.callback.zzo(pending);
                } else {
                    zzwv token = new zzwv(response.zzc(), response.zzb(), Long.valueOf(response.zzd()), "Bearer");
                    zzpy.a(authCredential, token, null, false, this.callback, this);
                }
                break;
            }

            case 2: {
                zzwe response = (zzwe) result;
                if (response.zzh()) {
                    zzof pending = new zzof(response.zzg(), response.zzf(), null);
                    this.callback.zzo(pending);
                } else {
                    zzwv token = new zzwv(response.zzc(), response.zzb(), Long.valueOf(response.zze()), "Bearer");
                    zzpy.a(authCredential, token, null, response.zzd(), this.callback, this);
                }
                break;
            }

            case 3: {
                zzye response = (zzye) result;
                zzwv token = new zzwv(response.zzc(), response.zzb(), Long.valueOf(response.zzd()), "Bearer");
                zzpy.a(authCredential, token, null, response.zze(), this.callback, this);
                break;
            }

            case 4: {
                // The result is already a zzwv here. Its zze value seeds a new zzxl request, whose
                // zzh and zzi are set to null before zzpy.c runs.
                zzwv token = (zzwv) result;
                zzxl request = new zzxl();
                request.zzg(token.zze());
                request.zzh(null);
                request.zzi(null);
                zzpy.c(authCredential, this.callback, token, request, this);
                break;
            }

            case 5: {
                zzxz response = (zzxz) result;
                zzwv token = new zzwv(response.zzc(), response.zzb(), Long.valueOf(response.zzd()), "Bearer");
                zzpy.a(authCredential, token, null, response.zze(), this.callback, this);
                break;
            }

            case 6: {
                zzwi response = (zzwi) result;
                String tokenValue = response.zzb();
                // Only this case computes the third zzwv argument instead of reading it: zzwx.zza
                // derives it from the same zzb string that is also the token's second argument.
                long expiresIn = zzwx.zza(tokenValue);
                zzwv token = new zzwv(response.zzc(), response.zzb(), Long.valueOf(expiresIn), "Bearer");
                zzpy.a(authCredential, token, null, false, this.callback, this);
                break;
            }

            case 7: {
                zzwv token = (zzwv) result;
                String tokenValue = token.zze();
                zzwl request = new zzwl(tokenValue);
                // The token's zze value starts a zzwl request on authCredential.a. No zzpy method
                // is called in this case; the token and this object go to the AccountCallbackTask.
                authCredential.a.zzh(request, new AccountCallbackTask(this, this, token, 28, false));
                break;
            }

            case 8: {
                String tokenValue = ((zzwv) result).zze();
                zzwc request = new zzwc(tokenValue);
                // Like case 7, but a zzwc request goes through zzn with a ProfileUpdateTask, and
                // the token object is not passed on.
                authCredential.a.zzn(request, new ProfileUpdateTask(0, this, this));
                break;
            }

            case 9: {
                zzxx response = (zzxx) result;
                boolean hasPending = response.zzo();
                if (hasPending) {
                    // Only this case fills the third zzof argument, taking it from zzp; cases 1
                    // and 2 pass null.
                    zzof pending = new zzof(response.zzn(), response.zzm(), response.zzp());
                    this.callback.zzo(pending);
                } else {
                    zzpy.b(authCredential, response, this.callback, this);
                }
                break;
            }

            // A type outside 0 to 9 reads the result as a zzxo, exactly as case 0 does.
            default: {
                zzxo response = (zzxo) result;
                zzwv token = new zzwv(response.zzc(), response.zzb(), Long.valueOf(response.zzd()), "Bearer");
                zzpy.a(authCredential, token, null, true, this.callback, this);
                break;
            }
        }
    }
}
