// Stand-in for the Xpece preference library's PreferenceCategory: the androidx.preference one, whose title
// can take a text appearance.
package net.xpece.android.support.preference;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.preference.PreferenceViewHolder;

public class PreferenceCategory extends androidx.preference.PreferenceCategory {

    private int titleTextAppearance;

    public PreferenceCategory(Context context) {
        super(context);
    }

    /** Style resource for the title text; 0 keeps the theme's. */
    public void setTitleTextAppearance(int titleTextAppearance) {
        this.titleTextAppearance = titleTextAppearance;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View title = holder.findViewById(android.R.id.title);
        if (titleTextAppearance != 0 && title instanceof TextView) {
            TextViewCompat.setTextAppearance((TextView) title, titleTextAppearance);
        }
    }
}
