/*
 * A handler bound to the given looper that sets the favorites progress bar's visibility from
 * message codes. It touches views, so the looper has to be the UI thread's.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.belbetor.android.R;
import com.belbetor.android.ui.fragments.FavoriteFragment;

/**
 * Favorites tab handler. Message 1 shows and 2 hides the fragment's progress bar.
 */
public final class FavoriteProgressHandler extends Handler {
    public final FavoriteFragment fragment;

    public FavoriteProgressHandler(FavoriteFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes other than 1 and 2 are ignored; the bar is looked up again on every message.
        switch (msg.what) {
            case 1:
                fragment.rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                return;
            case 2:
                fragment.rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
        }
    }
}
