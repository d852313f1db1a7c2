/*
 * Holds runnables that are run when the lifecycle fragment it registers with is stopped. The
 * constructor registers it under the tag LifecycleObserverOnStop.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;

public final class LifecycleRunnableQueue extends LifecycleCallback {
    public ArrayList pendingRunnables = new ArrayList();

    public LifecycleRunnableQueue(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        this.mLifecycleFragment.addCallback("LifecycleObserverOnStop", this);
    }

    @Override // com.google.android.gms.common.api.internal.LifecycleCallback
    public final void onStop() {
        ArrayList<Runnable> arrayList;
        // The list is swapped for an empty one under the lock and run after the lock is released.
        // Each queued runnable runs once, and the lock is not held while runnables run.
        synchronized (this) {
            arrayList = this.pendingRunnables;
            this.pendingRunnables = new ArrayList();
        }
        for (Runnable runnable : arrayList) {
            runnable.run();
        }
    }
}
