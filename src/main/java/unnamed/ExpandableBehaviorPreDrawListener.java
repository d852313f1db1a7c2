/*
 * Fires once before the next draw of view. It calls the behavior's onExpandedStateChange with the
 * widget's current isExpanded value, but only if behavior.a still equals the expandedState
 * recorded at construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedState;

    public final ExpandableWidget widget;

    public ExpandableBehaviorPreDrawListener(
            ExpandableBehavior behavior, View view, int expandedState, ExpandableWidget widget) {
        this.behavior = behavior;
        this.view = view;
        this.expandedState = expandedState;
        this.widget = widget;
    }


    @Override
    public final boolean onPreDraw() {
        // Removing the listener first keeps it one-shot. Returning false cancels the current draw
        // pass, so the frame is redrawn after the state change.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);

        if (this.behavior.a == expandedState) {
            this.behavior.onExpandedStateChange((View) this.widget, this.view, this.widget.isExpanded(), false);
        }

        return false;
    }
}
