/*
 * One TextWatcher class serves three screens. The kind decides how target is cast, so a kind that
 * does not match its target fails with ClassCastException on the first edit. Only afterTextChanged
 * does any work, so each case sees the finished text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belbetor.android.R;
import com.belbetor.android.ui.activity.UserRegistrationActivity;
import com.belbetor.android.ui.fragments.FavoriteFragment;
import com.belbetor.android.ui.fragments.TranslateFragment;

/**
 * Each value of kind watches one kind of field on target. Kind 0 (favorites) and kind 3
 * (translate) keep the typed keyword and filter the list with it; translate also puts its empty
 * view back to the no-result state. Kind 4 (registration) clears the error of the edited field
 * once it holds text.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public FieldTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                FavoriteFragment fragment = (FavoriteFragment) target;
                // The keyword is stored before filtering so the fragment always holds the latest
                // text; the filter runs the query off the main thread and delivers its results
                // later.
                fragment.keyword = s.toString();
                fragment.adapter.getFilter().filter(fragment.keyword);
                return;
            }
            case 3: {
                TranslateFragment fragment = (TranslateFragment) target;
                fragment.keyword = s.toString();
                fragment.adapter.getFilter().filter(fragment.keyword);
                // Called right after the filter starts, before its results arrive.
                TranslateFragment.showNoResult(fragment);
                return;
            }
            case 4: {
                // The watcher is told only the text, so the field is the one whose text it is.
                UserRegistrationActivity activity = (UserRegistrationActivity) target;
                int[] fields = {R.id.textEmail, R.id.textPassword, R.id.textPassword2, R.id.textName};
                for (int id : fields) {
                    // All four fields are looked up on every keystroke, so each id must exist in
                    // the activity's layout.
                    EditText editText = (EditText) activity.findViewById(id);
                    // This is reference equality: s is the Editable of the field being edited, so
                    // only that field matches. Typing "a" into the password field gives length 1
                    // and clears its error. A field emptied by the edit keeps its error.
                    if (editText.getText() == s && s.length() > 0) {
                        editText.setError(null);
                    }
                }
                return;
            }
        }
    }
}
