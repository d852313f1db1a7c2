/*
 * Plain data holder for one dictionary entry, filled field by field, with a per-entry favorite
 * flag.
 */
package com.belbetor.android.model;

import com.google.gson.annotations.SerializedName;

public class DictionaryModel {
    public int id;
    public long created;
    public String word;
    public String translation;
    /**
     * Gson maps the JSON names "keyword" and "pronounce" onto these differently named fields.
     */
    @SerializedName("keyword")
    public String japan_keyword;
    @SerializedName("pronounce")
    public String japan_pronounce;
    public String japan_kanji;
    public String japan_word;
    public int is_favorite;
}
