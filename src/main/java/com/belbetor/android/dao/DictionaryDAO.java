/*
 * Reads and writes rows of the local dictionary table through the shared KamuskuDatabaseHelper.
 * Searches are prefix matches: lang "1" matches the word column, and any other lang matches
 * translation or japan_keyword. The cursor finders return cursors already moved to their first
 * row, with id aliased as _id. The list finders read every row through fromCursor and close the
 * cursor. updateFavorite marks favorites, and its timestamp sets the favorites order.
 */
package com.belbetor.android.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belbetor.android.model.DictionaryModel;

import java.util.ArrayList;
import java.util.List;

import com.belbetor.android.utils.StringUtils;

public class DictionaryDAO {

    /**
     * With replace true, any row with the same id is deleted first; otherwise insertOrThrow throws
     * an SQLException if that id, the primary key, already exists. Every inserted row starts as
     * not favorite.
     */
    public static void insert(DictionaryModel data, boolean replace) {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
        if (replace) db.delete("dictionary", "id = ?", new String[]{String.valueOf(data.id)});

        ContentValues values = new ContentValues();
        values.put("id", data.id);
        values.put("word", data.word);
        values.put("translation", data.translation);
        values.put("japan_word", data.japan_word);
        values.put("japan_kanji", data.japan_kanji);
        values.put("japan_pronounce", data.japan_pronounce);
        values.put("japan_keyword", data.japan_keyword);
        values.put("is_favorite", 0);
        values.put("created", data.created);
        db.insertOrThrow("dictionary", null, values);
    }

    public static void updateFavorite(int id, int isFavorite) {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_favorite", isFavorite);
        // favorited records when the flag last changed, in epoch milliseconds;
        // findAllFavoriteCursorByWord sorts ascending on it, so the earliest marked comes first.
        values.put("favorited", System.currentTimeMillis());
        db.update("dictionary", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static Cursor findAllCursorByLangAndKeyWord(String lang, String word, int limit) {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getReadableDatabase();
        // Appending % turns the term into a prefix pattern: "kat" becomes "kat%", and an empty
        // term becomes "%", which matches every row.
        word = word + "%";

        String whereClause;
        String[] whereArgs;

        String sortColumn;

        if (lang.equals("1")) {
            whereClause = "word LIKE ?";
            whereArgs = new String[]{word};
            // With an empty term the rows come in id order instead of alphabetically by word.
            sortColumn = (word.equals("%")) ? "id" : "word";
        } else {
            whereClause = "translation LIKE ? OR japan_keyword LIKE ?";
            whereArgs = new String[]{word, word};
            sortColumn = "translation";
        }

        // id is aliased to _id, the column name Android's CursorAdapter requires; limit is passed
        // as the LIMIT text.
        Cursor cursor = db.query(
                "dictionary", new String[]{"id _id", "word", "translation", "japan_word", "is_favorite"},
                whereClause, whereArgs, null, null, sortColumn, String.valueOf(limit));

        if (cursor != null)
            cursor.moveToFirst();

        return cursor;
    }

    public static Cursor findAllFavoriteCursorByWord(String lang, String word, int limit) {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getReadableDatabase();
        word = word + "%";

        String whereClause;
        String[] whereArgs;

        if (lang.equals("1")) {
            whereClause = "is_favorite = 1 AND word LIKE ?";
            whereArgs = new String[]{word};
        } else {
            whereClause = "is_favorite = 1 AND (translation LIKE ? OR japan_keyword LIKE ?)";
            whereArgs = new String[]{word, word};
        }

        Cursor cursor = db.query(
                "dictionary", new String[]{"id _id", "word", "translation", "japan_word", "is_favorite"},
                whereClause, whereArgs, null, null, "favorited", String.valueOf(limit));

        if (cursor != null)
            cursor.moveToFirst();

        return cursor;
    }

    public static List<DictionaryModel> findAllByWord(String lang, String query) {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getReadableDatabase();
        String[] whereArgs = {StringUtils.concat(query, "%")};
        // ?1 is a numbered SQLite parameter, so the single entry in whereArgs is bound to both
        // LIKE tests.
        Cursor cursor = db.query("dictionary", new String[]{"id", "word", "translation", "japan_word", "is_favorite"},
                lang.equals("1") ? "word LIKE ?" : "translation LIKE ?1 OR japan_keyword LIKE ?1", whereArgs, null, null, null);

        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        List<DictionaryModel> list = new ArrayList<>();
        if (rowCount > 0) {
            for (int x = 0; x < rowCount; x++) {
                list.add(fromCursor(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    public static List<DictionaryModel> findAllNewUpdated() {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getReadableDatabase();
        // 300000 ms is five minutes, so this returns rows whose created value, read as epoch
        // milliseconds, is newer than five minutes ago.
        long lastLimit = System.currentTimeMillis() - 300000;
        String[] whereArgs = {String.valueOf(lastLimit)};
        Cursor cursor = db.query("dictionary", new String[]{"id", "word", "translation", "japan_word", "is_favorite"},
                "created > ?", whereArgs, null, null, null);

        int rowCount = cursor.getCount();
        cursor.moveToFirst();
        List<DictionaryModel> list = new ArrayList<>();
        if (rowCount > 0) {
            for (int x = 0; x < rowCount; x++) {
                list.add(fromCursor(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Reads columns by position, so the projection must list id, word, translation, japan_word and
     * is_favorite in that order; every finder here does, whether or not id is aliased.
     */
    public static DictionaryModel fromCursor(Cursor cursor) {
        DictionaryModel dm = new DictionaryModel();
        dm.id = cursor.getInt(0);
        dm.word = cursor.getString(1);
        dm.translation = cursor.getString(2);
        dm.japan_word = cursor.getString(3);
        dm.is_favorite = cursor.getInt(4);
        return dm;
    }

    public static void delete(int id) {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
        db.delete("dictionary", "id = ?", new String[]{String.valueOf(id)});
    }

    public static void deleteAll() {
        SQLiteDatabase db = KamuskuDatabaseHelper.getHelper().getWritableDatabase();
        // A null where clause deletes every row and leaves the table and its indexes in place.
        db.delete("dictionary", null, null);
    }

}
