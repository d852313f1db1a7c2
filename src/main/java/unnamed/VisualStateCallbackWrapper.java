/*
 * Adapts an androidx WebViewCompat visual state callback to the platform WebView callback,
 * forwarding each completion's request id unchanged.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

public final class VisualStateCallbackWrapper extends WebView.VisualStateCallback {
    public final WebViewCompat.VisualStateCallback callback;

    public VisualStateCallbackWrapper(WebViewCompat.VisualStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(long requestId) {
        callback.onComplete(requestId);
    }
}
