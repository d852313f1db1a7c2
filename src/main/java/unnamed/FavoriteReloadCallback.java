/*
 * Dialog button callback that, for any button, has the holder's owning activity reload its
 * favorites first and then its translations.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FavoriteReloadCallback implements MaterialDialog.SingleButtonCallback {
    public final FavoriteClickListener holder;

    public FavoriteReloadCallback(FavoriteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        holder.owner.activity.reloadFavorite();
        holder.owner.activity.reloadTranslate();
    }
}
