/*
 * Image-loader callback that completes an inline image in a text view. The decoded bitmap is
 * wrapped and becomes the placeholder's inner drawable, and both take the bitmap's intrinsic size.
 * The text is then set again so the text view lays out once more.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.belbetor.android.ui.UILImageGetter;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts a loaded image into the placeholder that UILImageGetter returned, at the image's size, and
 * sets the text again so the text view makes room for it.
 */
public final class DrawableLoadListener extends SimpleImageLoadingListener {
    public final UILImageGetter getter;
    public final PlaceholderDrawable placeholder;

    public DrawableLoadListener(UILImageGetter getter, PlaceholderDrawable placeholder) {
        this.getter = getter;
        this.placeholder = placeholder;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        BitmapDrawable image = new BitmapDrawable(getter.context.getResources(), loadedImage);
        // Both bounds are set from the same intrinsic size, so the placeholder and the image it
        // wraps cover the same area.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        placeholder.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // Swapped in only after both bounds are set.
        placeholder.drawable = image;
        // A new layout pass measures the image spans again with the new bounds.
        getter.textView.setText(getter.textView.getText());
    }
}
