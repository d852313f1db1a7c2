/*
 * Toggles a banner container's visibility from the ad's load events. The callbacks read only the
 * layout field, and kinds 0 and 1 run the same code.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Banner of the favorites (kind 0) or translate (kind 1) tab; both behave alike. The banner
 * layout, hidden in the layout file, is shown once an ad loads and hidden when loading fails.
 */
public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final LinearLayout layout;
    public final int kind;

    public BannerAdListener(AdView adView, LinearLayout layout, int kind) {
        this.adView = adView;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded() {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // The error code is ignored: any failure hides the container, and a later successful load
        // shows it again.
        layout.setVisibility(View.GONE);
    }
}
