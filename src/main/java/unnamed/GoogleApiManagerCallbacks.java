/*
 * Connection callbacks for one of two client connections of the same manager object, chosen by
 * mode 0 or 1. Each callback takes the manager's lock m, writes its connection's outcome into its
 * own field (j for mode 0, k for mode 1), and then calls the static a.d with the manager. Both
 * connections therefore report into shared state that is changed only while m is held. Suspensions
 * toggle the manager's boolean l, which both modes share.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;

import java.util.concurrent.locks.Lock;

public final class GoogleApiManagerCallbacks implements zabz {
    public final com.google.android.gms.common.api.internal.a apiManager;
    // Selects which of the two client connections this callback reports for.
    public final int mode;

    public GoogleApiManagerCallbacks(com.google.android.gms.common.api.internal.a aVar, int i) {
        this.mode = i;
        this.apiManager = aVar;
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public final void zaa(ConnectionResult connectionResult) {
        switch (this.mode) {
            case 0:
                this.apiManager.m.lock();
                try {
                    this.apiManager.j = connectionResult;
                    com.google.android.gms.common.api.internal.a.d(this.apiManager);
                    return;
                } finally {
                    this.apiManager.m.unlock();
                }
            default:
                this.apiManager.m.lock();
                try {
                    this.apiManager.k = connectionResult;
                    com.google.android.gms.common.api.internal.a.d(this.apiManager);
                    return;
                } finally {
                    this.apiManager.m.unlock();
                }
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public final void zab(Bundle bundle) {
        switch (this.mode) {
            case 0:
                this.apiManager.m.lock();
                try {
                    // Mode 0 merges bundles. The first Bundle is stored as is and later ones are
                    // added to it with putAll; a null Bundle leaves the stored one unchanged.
                    if (this.apiManager.i == null) {
                        this.apiManager.i = bundle;
                    } else if (bundle != null) {
                        this.apiManager.i.putAll(bundle);
                    }
                    this.apiManager.j = ConnectionResult.RESULT_SUCCESS;
                    com.google.android.gms.common.api.internal.a.d(this.apiManager);
                    return;
                } finally {
                    this.apiManager.m.unlock();
                }
            default:
                this.apiManager.m.lock();
                try {
                    // Mode 1 ignores the Bundle and only records RESULT_SUCCESS in k.
                    this.apiManager.k = ConnectionResult.RESULT_SUCCESS;
                    com.google.android.gms.common.api.internal.a.d(this.apiManager);
                    return;
                } finally {
                    this.apiManager.m.unlock();
                }
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public final void zac(int i, boolean z) {
        switch (this.mode) {
            case 0:
                Lock lock = this.apiManager.m;
                Lock lock2 = this.apiManager.m;
                lock.lock();
                try {
                    // Mode 0: if l is not set and k holds a success, the suspension only sets l
                    // and goes to e. Otherwise l is cleared, b receives the suspension, and j and
                    // k are both reset to null.
                    if (!this.apiManager.l && this.apiManager.k != null && this.apiManager.k.isSuccess()) {
                        this.apiManager.l = true;
                        this.apiManager.e.onConnectionSuspended(i);
                        return;
                    }
                    this.apiManager.l = false;
                    this.apiManager.b.zac(i, z);
                    this.apiManager.k = null;
                    this.apiManager.j = null;
                    return;
                } finally {
                    lock2.unlock();
                }
            default:
                Lock lock3 = this.apiManager.m;
                Lock lock4 = this.apiManager.m;
                lock3.lock();
                try {
                    // Mode 1 does not check j. The first suspension sets l and goes to d; a
                    // suspension while l is set clears it, goes to b, and resets both results.
                    if (this.apiManager.l) {
                        this.apiManager.l = false;
                        this.apiManager.b.zac(i, z);
                        this.apiManager.k = null;
                        this.apiManager.j = null;
                    } else {
                        this.apiManager.l = true;
                        this.apiManager.d.onConnectionSuspended(i);
                    }
                    return;
                } finally {
                    lock4.unlock();
                }
        }
    }
}
