/*
 * Handles the favorite toggle of one row. It updates the local flag through DictionaryDAO and
 * mirrors the change to the server only when the user id is positive. It then shows a confirmation
 * whose OK reloads the lists. The same rowId serves as the local row and as the id sent to the
 * server.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.conn.FavoriteAddConn;
import com.belbetor.android.conn.FavoriteDeleteConn;
import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.adapters.TranslateCursorAdapter;

/**
 * Favorite button of a list row. In the translate list (adapter type 0) it adds the row to the
 * favorites, in the favorites list (type 1) it removes it: the local flag first, then the server
 * when a user is signed in. A dialog names the word, and its OK reloads both lists through
 * FavoriteReloadCallback.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final TranslateCursorAdapter owner;
    public final int rowId;
    public final String word;

    public FavoriteClickListener(TranslateCursorAdapter owner, int rowId, String word) {
        this.owner = owner;
        this.rowId = rowId;
        this.word = word;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity activity = owner.activity;
        // Settings are read on every click, so a sign-in that happens after the row was bound is
        // seen.
        SettingData settings = KamusApp.getSettings(activity);
        String message;
        // The server calls take no listener: the reply's request code would reach HomeActivity as
        // the one that stamps last_update.
        if (owner.type == 0) {
            // The local flag is written before any server call starts, so the row changes even
            // when offline or signed out.
            DictionaryDAO.updateFavorite(rowId, 1);
            // A user_id of 0 or less means no one is signed in; then only the local database
            // changes.
            if (settings.user_id > 0)
                new FavoriteAddConn(activity, settings.user_id, rowId, null).execute();
            // word fills the resource's format argument.
            message = activity.getString(R.string.added_to_favorites, word);
        } else {
            DictionaryDAO.updateFavorite(rowId, 0);
            if (settings.user_id > 0)
                new FavoriteDeleteConn(activity, settings.user_id, rowId, null).execute();
            message = activity.getString(R.string.removed_from_favorites, word);
        }

        // Only the positive button triggers the reload; closing the dialog any other way leaves
        // the lists as they were.
        new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(R.string.ok)
                .onPositive(new FavoriteReloadCallback(this))
                .show();
    }
}
