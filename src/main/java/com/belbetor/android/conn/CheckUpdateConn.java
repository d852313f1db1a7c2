/*
 * Fetches the update information with a GET and stores the server version and the download link
 * before telling the listener.
 */
package com.belbetor.android.conn;

import android.content.Context;

import com.belbetor.android.KamusApp;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.utils.StringUtils;

public class CheckUpdateConn extends BaseConnection {

    public static final int REQUEST_CODE = 102;

    public CheckUpdateConn(Context ctx, HttpConnListener listener) {
        super(ctx, CONN_METHOD.GET, listener);
    }

    @Override
    public String getConnectionUrl() {
        return KamusApp.CheckUpdateApiUrl;
    }

    @Override
    public void onPostExecute(String result) {
        // The body is pipe-separated: for 'v|x|link', serverVersion becomes 'v' and appDownloadUrl
        // becomes 'link', and the second piece is not read. The empty result left by a failure
        // changes nothing.
        if (result != null && !result.equals("")) {
            String parts[] = StringUtils.split(result, "|");
            KamusApp.serverVersion = parts[0];

            SettingData setting = KamusApp.getSettings(context);
            if (parts.length > 2) {
                setting.appDownloadUrl = parts[2];
                setting.save();
            }

        }

        // This override does not call the base one, so it also runs when the activity is
        // finishing.
        if (listener != null && !isCancelled())
            listener.onRemoteCallComplete(result, CheckUpdateConn.REQUEST_CODE);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

}
