/*
 * A background thread that sleeps for delay milliseconds and then posts a NavigateRunnable to the
 * activity's UI thread, which calls navigateAfterSplashDelay; only that final call runs on the
 * main thread.
 */
package unnamed;

import com.belbetor.android.ui.activity.SplashScreenActivity;

/**
 * Waits the rest of the splash time off the UI thread, then navigates on the UI thread. By then
 * the splash time is over, so navigateAfterSplashDelay opens home at once.
 */
public final class SplashCountdownThread extends Thread {
    public final SplashScreenActivity activity;
    public final long delay;

    public SplashCountdownThread(SplashScreenActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void run() {
        try {
            // delay must not be negative, since Thread.sleep throws IllegalArgumentException for
            // negative values; zero returns at once.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            // Woken early, navigateAfterSplashDelay starts a new countdown for the time left.
        }
        // Posted after an interrupt as well, so navigation always follows the wait.
        activity.runOnUiThread(new NavigateRunnable(activity));
    }

    /**
     * Static nested class, so it keeps only the activity and no reference to the thread.
     */
    private static final class NavigateRunnable implements Runnable {
        private final SplashScreenActivity activity;

        NavigateRunnable(SplashScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.navigateAfterSplashDelay();
        }
    }
}
