/*
 * A runnable that acts by kind once it is posted; only kind 7 is handled, by passing this task to
 * SplashAnimationRunnable.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Posted to a view, so it runs once the view is laid out. Kind 7 starts the splash animation of
 * target, the SplashScreenActivity; the animation needs neither the view, the metrics nor the flag.
 */
public final class LayoutReadyTask implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutReadyTask(Object target, View layout, DisplayMetrics metrics, int kind, boolean flag) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind returns without doing anything.
        switch (kind) {
            case 7:
                new SplashAnimationRunnable(this).run();
                return;
        }
    }
}
