/*
 * Wraps Paint.hasGlyph in a static method marked DoNotInline, reporting whether the paint can
 * render the given string.
 */
package unnamed;

import android.graphics.Paint;

import androidx.annotation.DoNotInline;

public abstract class PaintGlyphSupport {
    @DoNotInline
    public static boolean hasGlyph(Paint paint, String string) {
        return paint.hasGlyph(string);
    }
}
