// Stand-in for Google Play services' GoogleApiClient (play-services-base): holds the options of the APIs it
// was built with; an auto-managed client connects when built and reports a missing Play services package
// to its OnConnectionFailedListener.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.HashMap;
import java.util.Map;

public final class GoogleApiClient {

    private final Map<Api<?>, Object> options;

    GoogleApiClient(Map<Api<?>, Object> options) {
        this.options = options;
    }

    /** The options the client was built with for {@code api}, or null when it was not added. */
    @SuppressWarnings("unchecked")
    public <O> O getOptions(Api<O> api) {
        return (O) options.get(api);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> options = new HashMap<>();
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Connects when built; a failure goes to {@code listener} on the main thread. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // The activity is not used: the library's auto-managed client connects on the
            // activity's start and disconnects on its stop, but nothing here connects or
            // disconnects.
            failedListener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O apiOptions) {
            options.put(api, apiOptions);
            return this;
        }

        public GoogleApiClient build() {
            final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            if (failedListener != null && status != ConnectionResult.SUCCESS) {
                final OnConnectionFailedListener listener = failedListener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnectionFailed(new ConnectionResult(status));
                    }
                });
            }
            return new GoogleApiClient(options);
        }
    }
}
