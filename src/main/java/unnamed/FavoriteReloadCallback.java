package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FavoriteReloadCallback implements MaterialDialog.SingleButtonCallback {
    public final DictionaryHolder holder;

    public FavoriteReloadCallback(DictionaryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        DictionaryHolder holder = this.holder;
        holder.owner.activity.reloadFavorite();
        holder.owner.activity.reloadTranslate();
    }
}
