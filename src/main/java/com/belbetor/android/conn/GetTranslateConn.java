/*
 * Requests a translation of one word for a user with a GET. The word is URL-encoded, the language
 * is appended as given, and the response text goes to the listener.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.belbetor.android.KamusApp;
import com.belbetor.android.listener.HttpConnListener;

import java.net.URLEncoder;

public class GetTranslateConn extends BaseConnection {

    /**
     * Shares code 1 with the favorite add and delete connections and with the login connection.
     */
    public static final int REQUEST_CODE = 1;
    public final String word;
    public final String language;
    public final int userId;

    public GetTranslateConn(Context ctx, int userId, String word, String language, HttpConnListener listener) {
        super(ctx, CONN_METHOD.GET, listener);
        this.userId = userId;
        this.word = word;
        this.language = language;
    }

    @Override
    public String getConnectionUrl() {
        // language is not encoded, so it must already be valid inside a query string.
        return KamusApp.TranslateApiUrl + "?user_id=" + userId + "&word=" + URLEncoder.encode(this.word) + "&lang=" + this.language;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
