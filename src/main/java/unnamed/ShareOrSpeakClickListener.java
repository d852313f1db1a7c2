/*
 * One click listener for three row buttons of a TranslateCursorAdapter: at click time it reads the
 * adapter's activity and languageId, then either starts a share chooser or calls
 * HomeActivity.speak with a language id and one of its two strings. Any kind other than 0, 1 or 2
 * does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belbetor.android.R;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.adapters.TranslateCursorAdapter;

/**
 * Share and speech buttons of a list row, told apart by kind. Kind 0 shares text b with a as the
 * subject through a chooser. Kind 1 speaks the translation side and kind 2 the source side; the
 * adapter's direction says which side is Japanese, and Japanese is spoken from the Japanese
 * script. For kind 1, a is the Japanese script and b the translation; for kind 2, a is the source
 * word and b the Japanese script.
 */
public final class ShareOrSpeakClickListener implements View.OnClickListener {
    public final TranslateCursorAdapter owner;
    public final String a;
    public final String b;
    public final int kind;

    public ShareOrSpeakClickListener(TranslateCursorAdapter owner, String a, String b, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The owner's fields are read on each click, while a and b were fixed when the listener
        // was made.
        HomeActivity activity = owner.activity;
        // Direction "1" has Indonesian as the source and Japanese as the translation.
        boolean fromIndonesian = owner.languageId.equals("1");
        switch (kind) {
            case 0:
                // Wrapped in createChooser below, so the user picks a target each time instead of
                // a saved default.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, a);
                intent.putExtra(Intent.EXTRA_TEXT, b);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
                return;
            // Example: with languageId "1" the translation is Japanese, so a is spoken with "2";
            // otherwise the translation is Indonesian and b is spoken with "1".
            case 1:
                // Language id "1" speaks Indonesian, "2" Japanese.
                if (fromIndonesian)
                    activity.speak("2", a);
                else
                    activity.speak("1", b);
                return;
            // Source side: with languageId "1" a is spoken as Indonesian; otherwise the source is
            // Japanese and b, its script, is spoken with "2".
            case 2:
                if (fromIndonesian)
                    activity.speak("1", a);
                else
                    activity.speak("2", b);
                return;
        }
    }
}
