/*
 * Asks the server with a GET to add a dictionary entry to a user's favorites; the base class
 * passes the response text to the listener unchanged.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.belbetor.android.KamusApp;
import com.belbetor.android.listener.HttpConnListener;

public class FavoriteAddConn extends BaseConnection {

    /**
     * FavoriteDeleteConn, GetTranslateConn and PostLoginConn return the same code 1.
     */
    public static final int REQUEST_CODE = 1;
    public final int userId;
    public final int dictionaryId;

    public FavoriteAddConn(Context ctx, int userId, int dictionaryId, HttpConnListener listener) {
        super(ctx, CONN_METHOD.GET, listener);
        this.userId = userId;
        this.dictionaryId = dictionaryId;
    }

    @Override
    public String getConnectionUrl() {
        return KamusApp.FavoriteAddApiUrl + "?user_id=" + userId + "&dictionary_id=" + dictionaryId;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
