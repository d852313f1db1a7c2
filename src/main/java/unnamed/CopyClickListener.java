/*
 * Click handler for a row, holding the row's strings as they were when it was built. A click
 * copies text and shows a toast naming translation, using the adapter's HomeActivity for both.
 */
package unnamed;

import android.view.View;

import com.belbetor.android.R;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.adapters.TranslateCursorAdapter;
import com.belbetor.android.utils.Utils;

/**
 * Copy button of a list row: puts the row's text on the clipboard and names the translation in
 * the toast.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final TranslateCursorAdapter owner;
    public final String text;
    public final String translation;

    public CopyClickListener(TranslateCursorAdapter owner, String text, String translation) {
        this.owner = owner;
        this.text = text;
        this.translation = translation;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity activity = owner.activity;
        Utils.copyToClipboard(activity, text);
        String msg = activity.getString(R.string.word_copied_to_clipboard);
        // msg is a format pattern whose first specifier receives translation; the long toast
        // variant is used.
        Utils.notifyTheUserLong(activity, String.format(msg, translation));
    }
}
