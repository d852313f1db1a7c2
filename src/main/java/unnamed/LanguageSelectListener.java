/*
 * Keeps the two spinners in step with the saved translate direction. When they disagree it calls
 * the fragment's switch handler rather than changing the settings itself.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belbetor.android.R;
import com.belbetor.android.ui.fragments.TranslateFragment;

/**
 * Serves the "from" spinner (kind 0) or the "to" spinner (kind 1) of the translate tab; index 0
 * is Japanese and 1 Indonesian. A pick that reverses the saved direction does what the switch
 * button does; a pick that matches it, such as the one the switch itself makes, does nothing.
 */
public final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    public final TranslateFragment fragment;
    public final int kind;

    public LanguageSelectListener(TranslateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Direction "1" searches from Indonesian: Indonesian on the "from" side, Japanese on the
        // "to" side.
        boolean fromIndonesian = (kind == 0) ? position == 1 : position == 0;
        // Suppose the saved direction is "1" and the "from" spinner is set to position 0,
        // Japanese. Then false differs from true and the switch runs. When the switch updates the
        // spinners, the two values match and nothing more happens.
        if (fromIndonesian != fragment.settings.language_id_translate.equals("1")) {
            // The switch button view is found and handed to onClick, which has to treat btnSwitch
            // as the switch action.
            fragment.onClick(fragment.rootView.findViewById(R.id.btnSwitch));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
