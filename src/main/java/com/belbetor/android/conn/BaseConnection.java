/*
 * Runs the app's HTTP requests as AsyncTasks. A subclass supplies the URL and request code,
 * doInBackground picks doGet or doPost by the method fixed at construction, and the response text
 * reaches the listener through onPostExecute on the main thread. A failure is posted twice to the
 * main thread, once to the toast handler and once to a ConnectionHandler, and the task then
 * cancels itself so the listener gets no empty result. The call field is shared with cancel() so a
 * running request can be aborted.
 */
package com.belbetor.android.conn;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.utils.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseConnection extends AsyncTask<Void, Integer, String> {

    public static enum CONN_METHOD {GET, POST}

    /**
     * Rebuilt on every doGet or doPost, so the current defaultTimeout applies to each request.
     */
    protected OkHttpClient client;

    /**
     * Set just before execute() so that cancel() can abort the request while it is in flight.
     */
    protected Call          call;
    protected Context       context;
    public final CONN_METHOD method;

    protected HttpConnListener  listener;
    /**
     * Used as seconds for both the connect and the read timeout.
     */
    protected int               defaultTimeout = 30;

    // Receives the exceptions raised in doInBackground on the main thread
    protected Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Object e = msg.obj;
                // Only unknown-host and timeout errors get a toast; any other exception shows
                // nothing here.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(context, "Unable to connect internet", Toast.LENGTH_SHORT).show();

                } else if (e instanceof SocketTimeoutException) {
                    Toast.makeText(context, "Connection Timeout", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    public BaseConnection(Context ctx, CONN_METHOD method, HttpConnListener listener) {
        this.context = ctx;
        this.method = method;
        this.listener = listener;

    }

    /**
     * Cancelling the OkHttp call makes a blocking execute() fail with an IOException, so the
     * background thread ends through the catch in doInBackground. cancel(true) then marks the task
     * cancelled and interrupts it.
     */
    public void cancel() {
        if (call != null)
            call.cancel();
        cancel(true);
    }

    public abstract String getConnectionUrl();

    /**
     * Sends a plain GET and returns the whole body as text. Any non-2xx status closes the response
     * and throws, which doInBackground turns into the failure path.
     */
    public String doGet(String connectionUrl) throws Exception {
        client = new OkHttpClient.Builder()
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(connectionUrl)
                .build();

        call = client.newCall(request);

        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        // string() reads the body fully and closes it.
        return response.body().string();
    }

    // Sends the query parameters of the url as a form body
    public String doPost(String connectionUrl) throws Exception {
        client = new OkHttpClient.Builder()
                .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                .build();

        // Everything before '?' is the endpoint, and the query is split on '&' and then on '='.
        // For 'u?a=1&b&c=x=y' only a=1 is sent, because b and c do not give exactly two pieces.
        String parts[] = StringUtils.split(connectionUrl, "?");

        FormBody.Builder fb = new FormBody.Builder();

        if (parts.length > 1) {
            String params[] = StringUtils.split(parts[1], "&");
            for (String param : params) {
                String parts2[] = StringUtils.split(param, "=");
                // addEncoded takes names and values as already percent-encoded, so callers must
                // encode values themselves. A raw '&' or '=' inside a value would break the
                // splitting above.
                if (parts2.length == 2) fb.addEncoded(parts2[0], parts2[1]);
            }
        }

        FormBody body = fb.build();

        Request request = new Request.Builder()
                .url(parts[0])
                .post(body)
                .build();

        call = client.newCall(request);

        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        return response.body().string();
    }

    /**
     * Stored as is and read as seconds by the next doGet or doPost, so it must be set before the
     * task is executed.
     */
    public void setTimeout(int ms) {
        defaultTimeout = ms;
    }

    @Override
    public String doInBackground(Void... voids) {
        // Stays empty when the method matches neither branch or when the request fails.
        String result = "";
        try {
            if (method == CONN_METHOD.GET)
                result = doGet(getConnectionUrl());

            else if (method == CONN_METHOD.POST)
                result = doPost(getConnectionUrl());

        } catch (Exception e) {
            // The exception travels in obj to the toast handler created on the main looper.
            Message msg = Message.obtain();
            msg.obj = e;
            handler.sendMessage(msg);
            // The listener hears of the failure in onException instead of an empty result;
            // onCancelled still closes the conn's own dialog.
            cancel(false);
            new ConnectionHandler(this, Looper.getMainLooper()).sendMessage(Message.obtain(null, 0, e));
        }

        return result;
    }

    public abstract int getRequestCode();

    @Override
    public void onPostExecute(String result) {
        // A finishing activity gets no callback, so listeners are not called into a closing
        // screen.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;

        // isCancelled is true after cancel() or after a failure, so the listener hears only of
        // requests that completed.
        if (!isCancelled() && listener != null) listener.onRemoteCallComplete(result, getRequestCode());
    }

    @Override
    public void onCancelled(String result) {
        // Routing cancellation through onPostExecute lets subclass overrides close their dialogs,
        // while the isCancelled check above still keeps the listener silent.
        onPostExecute(result);
    }

}
