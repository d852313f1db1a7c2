/*
 * Supplies horizontal and vertical float offsets for an item inside its parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ScrollOffsetProvider {
    float getOffsetX(ViewGroup parent, View item);

    float getOffsetY(ViewGroup parent, View item);
}
