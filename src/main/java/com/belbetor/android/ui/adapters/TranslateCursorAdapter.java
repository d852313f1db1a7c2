/*
 * Binds dictionary rows from a cursor into list items, each with copy, share, favorite and two TTS
 * buttons. Column 0 is the row id, columns 1 to 3 hold word text and column 4 holds a favorite
 * flag; languageId decides which of columns 1 and 2 is shown as the source. Each bound row gets
 * fresh click listeners built from its own text, and setLanguageId changes how later binds lay out
 * the text.
 */
package com.belbetor.android.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.belbetor.android.R;
import com.belbetor.android.ui.activity.HomeActivity;

import unnamed.CopyClickListener;
import unnamed.FavoriteClickListener;
import unnamed.ShareOrSpeakClickListener;

public class TranslateCursorAdapter extends SimpleCursorAdapter {

    public final int type;
    public final HomeActivity activity;
    public final int fontSize;
    public String languageId;

    public TranslateCursorAdapter(Context context,
                                  int layout,
                                  Cursor cursor,
                                  String[] from,
                                  int[] to,
                                  String languageId,
                                  int type) {
        // Flags 0 registers no content observer, so the list changes only when a new cursor is
        // supplied.
        super(context, layout, cursor, from, to, 0);
        // The context must be a HomeActivity, or this cast throws ClassCastException.
        this.activity = (HomeActivity) context;
        this.languageId = languageId;
        this.type = type;
        // The font size is read once here; a changed setting takes effect only in a new adapter.
        fontSize = activity.getFontSize();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // This override does all of the binding itself without calling super, so the from and to
        // arrays play no part.
        if (cursor != null) {
            String sourceWord;
            String transWord;
            String textJapan;
            String suggestion;

            TextView textSourceWord = (TextView) view.findViewById(R.id.txtSourceWord);
            TextView textTranslation = (TextView) view.findViewById(R.id.txtTranslation);
            TextView textJapanWord = (TextView) view.findViewById(R.id.txtJapanWord);
            TextView textJapanWordSource = (TextView) view.findViewById(R.id.txtJapanWordSource);

            // languageId must be non-null. With "1", column 1 is the source and column 3 goes to
            // txtJapanWord; for example, columns "a", "b", "c" give the suggestion "a\nb\nc".
            if (languageId.equals("1")) {
                textJapanWordSource.setVisibility(View.GONE);
                textJapanWord.setVisibility(View.VISIBLE);
                textSourceWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textSourceWord.setText(cursor.getString(1));
                textTranslation.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textTranslation.setText(cursor.getString(2));
                textJapanWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textJapanWord.setText(cursor.getString(3));
                sourceWord = cursor.getString(1);
                transWord = cursor.getString(2);
                textJapan = cursor.getString(3);
                suggestion = sourceWord + "\n" + transWord + "\n" + textJapan;
            } else {
                // Otherwise columns 1 and 2 swap roles and column 3 goes to txtJapanWordSource;
                // the same row gives source "b", translation "a" and suggestion "b\nc\na".
                textJapanWordSource.setVisibility(View.VISIBLE);
                textJapanWord.setVisibility(View.GONE);
                textSourceWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textSourceWord.setText(cursor.getString(2));
                textTranslation.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textTranslation.setText(cursor.getString(1));
                textJapanWordSource.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textJapanWordSource.setText(cursor.getString(3));
                sourceWord = cursor.getString(2);
                transWord = cursor.getString(1);
                textJapan = cursor.getString(3);
                suggestion = sourceWord + "\n" + textJapan + "\n" + transWord;
            }

            ImageView btnCopy = (ImageView) view.findViewById(R.id.btnCopy);
            ImageView btnShare = (ImageView) view.findViewById(R.id.btnShare);
            ImageView btnFavorite = (ImageView) view.findViewById(R.id.btnFavorite);
            ImageView btnTTSSource = (ImageView) view.findViewById(R.id.btnTTSSource);
            ImageView btnTTS = (ImageView) view.findViewById(R.id.btnTTS);
            // In type 0 lists the star follows the column 4 flag, where 1 means active; any other
            // type shows a delete icon on the same button.
            if (type == 0) {
                if (cursor.getInt(4) == 1) {
                    btnFavorite.setImageResource(R.drawable.ic_menu_star_active);
                } else {
                    btnFavorite.setImageResource(R.drawable.ic_menu_star);
                }
            } else {
                btnFavorite.setImageResource(R.drawable.ic_menu_delete);
            }
            // The row id is read now because the cursor moves on to other rows after binding.
            final int rowId = cursor.getInt(0);

            // The listeners capture this row's strings, so each rebind replaces them with ones for
            // the row now shown.
            btnCopy.setOnClickListener(new CopyClickListener(this, suggestion, transWord));
            btnShare.setOnClickListener(new ShareOrSpeakClickListener(this, sourceWord, suggestion, 0));
            btnFavorite.setOnClickListener(new FavoriteClickListener(this, rowId, sourceWord));
            btnTTS.setOnClickListener(new ShareOrSpeakClickListener(this, textJapan, transWord, 1));
            btnTTSSource.setOnClickListener(new ShareOrSpeakClickListener(this, sourceWord, textJapan, 2));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
    }

    public void setLanguageId(String languageId) {
        // Rows already on screen keep their layout until they are bound again.
        this.languageId = languageId;
    }
}
