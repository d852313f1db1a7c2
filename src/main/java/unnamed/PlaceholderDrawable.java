/*
 * A BitmapDrawable whose draw only forwards to the public drawable field; while that field is null
 * it draws nothing at all.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * What UILImageGetter hands to Html for an image source: it draws whatever drawable it holds, so
 * the placeholder can be swapped for the loaded image after the text is built. Its own bounds are
 * the size the text reserves for the image.
 */
public final class PlaceholderDrawable extends BitmapDrawable {
    public Drawable drawable;

    public PlaceholderDrawable(Resources resources, String source) {
        // The source goes to BitmapDrawable's file-path constructor, but draw never paints that
        // bitmap.
        super(resources, source);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Null until the image is set, so the reserved space stays blank.
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
