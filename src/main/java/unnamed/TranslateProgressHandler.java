/*
 * Handler on a given Looper that lets other threads change the translate fragment's views: they
 * send a message whose what is 0, 1 or 2, and the work runs on the looper's thread. Other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.belbetor.android.R;
import com.belbetor.android.ui.fragments.TranslateFragment;

/**
 * Translate tab handler. Message 0 puts the empty view in its first state (no result, online
 * check offered); 1 shows and 2 hides the fragment's progress bar.
 */
public final class TranslateProgressHandler extends Handler {
    public final TranslateFragment fragment;

    /**
     * Pass the main looper, since every message touches views.
     */
    public TranslateProgressHandler(TranslateFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                TranslateFragment.showNoResult(fragment);
                return;
            case 1:
                // rootView must already be inflated; the progress bar is looked up again on each
                // message rather than cached.
                fragment.rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                return;
            case 2:
                fragment.rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
        }
    }
}
