/*
 * Opens the app's SQLite database and, the first time it is opened, creates the dictionary table
 * with its indexes. getHelper builds one shared instance lazily from the application context and
 * hands it to the DAO classes.
 */
package com.belbetor.android.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belbetor.android.KamusApp;

public class KamuskuDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Must match the "dictionary" literal used in the DictionaryDAO queries.
     */
    public static final String DICTIONARY_TABLE = "dictionary";
    protected static final String DATABASE_NAME = "kamusku_db";
    protected static final int DATABASE_VERSION = 1;
    /**
     * getHelper sets this on first use; it stays null while construction fails, and getHelper then
     * tries again on its next call.
     */
    public static KamuskuDatabaseHelper instance;

    protected Context context;

    public KamuskuDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static KamuskuDatabaseHelper getHelper() {
        if (instance == null) {
            try {
                // Uses the application context, which lives as long as the process, rather than
                // tying the shared helper to a screen.
                Context context = KamusApp.getInstance().getApplicationContext();
                instance = new KamuskuDatabaseHelper(context);
            } catch (Exception e) {
                //safely ignored
            }
        }
        return instance;
    }

    private static void createDictionaryTable(SQLiteDatabase database) {
        StringBuilder createDictionaryTableSb = new StringBuilder("create table if not exists ")
                .append(DICTIONARY_TABLE).append(" ( ");
        // As an INTEGER PRIMARY KEY, id is SQLite's rowid, and duplicate ids are rejected.
        createDictionaryTableSb.append("id INTEGER PRIMARY KEY, ");
        createDictionaryTableSb.append("word TEXT, ");
        createDictionaryTableSb.append("translation TEXT, ");
        createDictionaryTableSb.append("japan_word TEXT, ");
        createDictionaryTableSb.append("japan_kanji TEXT, ");
        createDictionaryTableSb.append("japan_pronounce TEXT, ");
        createDictionaryTableSb.append("japan_keyword TEXT, ");
        // favorited holds the epoch-millisecond time set by DictionaryDAO.updateFavorite;
        // findAllNewUpdated compares created against epoch milliseconds.
        createDictionaryTableSb.append("created INTEGER, ");
        createDictionaryTableSb.append("favorited INTEGER, ");
        createDictionaryTableSb.append("is_favorite INTEGER)");

        database.execSQL(createDictionaryTableSb.toString());
        // These statements run from onCreate, which SQLiteOpenHelper calls only when the database
        // file is first created.
        database.execSQL("CREATE INDEX " + DICTIONARY_TABLE + "_idx1 ON " + DICTIONARY_TABLE + " (word ASC)");
        database.execSQL("CREATE INDEX " + DICTIONARY_TABLE + "_idx2 ON " + DICTIONARY_TABLE + " (translation ASC)");
        database.execSQL("CREATE INDEX " + DICTIONARY_TABLE + "_idx3 ON " + DICTIONARY_TABLE + " (japan_word ASC)");
        database.execSQL("CREATE INDEX " + DICTIONARY_TABLE + "_idx4 ON " + DICTIONARY_TABLE + " (favorited ASC)");
        database.execSQL("CREATE INDEX " + DICTIONARY_TABLE + "_idx5 ON " + DICTIONARY_TABLE + " (is_favorite ASC)");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createDictionaryTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
