/*
 * Starts the splash screen animations: over one second the image turns a full 360 degrees around
 * its vertical axis and the text's alpha rises by 1.
 */
package unnamed;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbetor.android.R;
import com.belbetor.android.ui.activity.SplashScreenActivity;

public final class SplashAnimationRunnable implements Runnable {
    public final LayoutReadyTask holder;

    public SplashAnimationRunnable(LayoutReadyTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final ImageView imageView = (ImageView) ((SplashScreenActivity) holder.target).findViewById(R.id.imageView1);
        final TextView textView = (TextView) ((SplashScreenActivity) holder.target).findViewById(R.id.textView1);
        // Any exception while starting the animations, such as from a view lookup that returned
        // null, is swallowed, leaving the views unanimated.
        try {
            ViewPropertyAnimator imageAnimator = imageView.animate();
            imageAnimator.setDuration(1000L);
            imageAnimator.rotationYBy(360.0f);
            ViewPropertyAnimator textAnimator = textView.animate();
            textAnimator.setDuration(1000L);
            textAnimator.alphaBy(1.0f);
        } catch (Exception e) {
        }
    }
}
