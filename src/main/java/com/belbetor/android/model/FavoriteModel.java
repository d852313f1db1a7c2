/*
 * Plain data holder linking a user id to a dictionary entry id.
 */
package com.belbetor.android.model;

public class FavoriteModel {
    public int favorite_id;
    public int user_id;
    public int dictionary_id;
}
