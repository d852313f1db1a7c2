/*
 * Draws a divider below preference rows in a RecyclerView and reserves space for it. Drawing and
 * spacing both use shouldDrawDivider, so the gap and the drawn line stay in step.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class PreferenceDividerDecoration extends RecyclerView.ItemDecoration {
    public final PreferenceFragment fragment;
    public boolean defaultDividerAllowed = true;
    public Drawable divider;
    public int dividerHeight;

    public PreferenceDividerDecoration(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // With no divider drawable nothing is drawn, but getItemOffsets still reserves
        // dividerHeight.
        if (divider == null) return;

        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            final View view = recyclerView.getChildAt(i);
            if (shouldDrawDivider(view, recyclerView)) {
                // getY includes translation, so dividers follow animated rows. For example, y 100,
                // height 48 and dividerHeight 2 give bounds 148 to 150 across the full width.
                final int top = (int) view.getY();
                final int dividerTop = top + view.getHeight();
                final int dividerBottom = dividerTop + dividerHeight;
                divider.setBounds(0, dividerTop, recyclerView.getWidth(), dividerBottom);
                divider.draw(canvas);
            }
        }
    }

    /** Returns {@code true} if a divider should be drawn after {@code view}. */
    public final boolean shouldDrawDivider(View view, RecyclerView recyclerView) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (!(viewHolder instanceof PreferenceViewHolder)) return false;
        if (!((PreferenceViewHolder) viewHolder).isDividerAllowedBelow()) return false;

        // The last attached child has no next row, so defaultDividerAllowed decides.
        boolean nextAllowed = defaultDividerAllowed;
        int index = recyclerView.indexOfChild(view);
        if (index < recyclerView.getChildCount() - 1) {
            RecyclerView.ViewHolder nextHolder =
                    recyclerView.getChildViewHolder(recyclerView.getChildAt(index + 1));
            // Otherwise both rows must agree: this one allows a divider below, and the next one is
            // a preference row that allows a divider above.
            nextAllowed = nextHolder instanceof PreferenceViewHolder
                    && ((PreferenceViewHolder) nextHolder).isDividerAllowedAbove();
        }
        return nextAllowed;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldDrawDivider(view, parent)) {
            outRect.bottom = dividerHeight;
        }
    }
}
