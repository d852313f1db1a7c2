/*
 * Deferred work against HomeActivity, chosen by kind: it either rebuilds the nav menu or clears
 * the back-press counter.
 */
package unnamed;

import com.belbetor.android.ui.activity.HomeActivity;

/**
 * Kind 0 refreshes the nav header and menu after a profile change; kind 1 ends the back-press
 * window, so the next back press warns again.
 */
public final class ActivityTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public ActivityTask(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.updateNavMenu();
                return;
            case 1:
                // Resetting to zero makes the next press count as the first one again.
                activity.backPressCount = 0;
                return;
        }
    }
}
