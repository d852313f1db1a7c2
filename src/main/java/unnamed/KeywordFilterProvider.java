/*
 * A FilterQueryProvider shared by the favorites and translate lists. The kind decides which
 * fragment type the Object is cast to and which DAO query runs. Settings are read from that
 * fragment on every query.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.belbetor.android.dao.DictionaryDAO;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.fragments.FavoriteFragment;
import com.belbetor.android.ui.fragments.TranslateFragment;

/**
 * Builds the list cursor for a filter keyword, in the fragment's translate direction and limited
 * to its page size. Kind 0 queries the favorites, kind 1 the whole dictionary. Runs on the
 * filter's background thread.
 */
public final class KeywordFilterProvider implements FilterQueryProvider {
    public final Object fragment;
    public final int kind;

    public KeywordFilterProvider(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Cursor runQuery(CharSequence constraint) {
        // The filter text goes to the query as typed; because settings are read here at query
        // time, a changed direction or page size applies from the next filter on.
        String keyword = constraint.toString();
        if (kind == 0) {
            SettingData settings = ((FavoriteFragment) fragment).settings;
            return DictionaryDAO.findAllFavoriteCursorByWord(settings.language_id_translate, keyword,
                    settings.page_size);
        }
        // Any kind other than 0 runs the dictionary-wide query.
        SettingData settings = ((TranslateFragment) fragment).settings;
        return DictionaryDAO.findAllCursorByLangAndKeyWord(settings.language_id_translate, keyword,
                settings.page_size);
    }
}
