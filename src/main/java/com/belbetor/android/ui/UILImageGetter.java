/*
 * Supplies drawables for HTML image tags. It returns a placeholder at once and starts an
 * asynchronous Universal Image Loader request, passing this getter and the placeholder to a
 * DrawableLoadListener.
 */
package com.belbetor.android.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.DrawableLoadListener;
import unnamed.PlaceholderDrawable;

/**
 * Image Getter from Universal Image Loader
 */
public class UILImageGetter implements Html.ImageGetter {

    public final Context context;
    public final TextView textView;

    public UILImageGetter(final View textView, final Context context) {
        this.context = context;
        // The cast throws ClassCastException if the view is not a TextView.
        this.textView = (TextView) textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable(context.getResources(), source);
        // The blank photo is what the text shows until the load result arrives.
        placeholderDrawable.drawable = ContextCompat.getDrawable(context,R.drawable.blank_photo);

        // The loader singleton is set up lazily on first use, with the application context.
        if (!ImageLoader.getInstance().isInited())
            KamusApp.initImageLoader(context.getApplicationContext());

        ImageLoader.getInstance().loadImage(source,new DrawableLoadListener(this,placeholderDrawable));

        // This returns before the load finishes, so callers always get the placeholder object.
        return  placeholderDrawable;
    }
}
