package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetor.android.ui.activity.SplashScreenActivity;

/**
 * Each value of kind selects one fixed action on target. Kind 6 starts Firebase Analytics for the
 * splash screen; other kinds do nothing.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public Object target;

    public DispatchRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 6:
                FirebaseAnalytics.getInstance((SplashScreenActivity) target);
                return;
        }
    }
}
