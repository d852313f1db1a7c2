/*
 * Hands exceptions posted as messages to a connection's listener on the looper's thread, tagged
 * with the connection's request code.
 */
package com.belbetor.android.conn;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ConnectionHandler extends Handler {

    public final BaseConnection connection;

    public ConnectionHandler(BaseConnection connection, Looper looper) {
        super(looper);
        this.connection = connection;
    }

    @Override
    public final void handleMessage(Message msg) {
        Context context = connection.context;
        // Drops the message when the context is a finishing Activity, so the listener is not
        // called for a closing screen.
        if (context instanceof Activity &&
                ((Activity) context).isFinishing()) {
            return;
        }

        if (connection.listener != null) {
            super.handleMessage(msg);
            // Precondition: msg.obj must hold an Exception, or this cast throws.
            Exception e = (Exception) msg.obj;
            connection.listener.onException(e, connection.getRequestCode());
        }
    }
}
