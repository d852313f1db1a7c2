/*
 * Message handler for message 1 only. It checks whether Play services are available and, if the
 * error code is one the user can resolve, shows an error notification. Any other message is logged
 * as a warning and ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.base.zaq;

public final class GoogleApiAvailabilityHandler extends zaq {
    public final GoogleApiAvailability availability;
    public final Context context;

    public GoogleApiAvailabilityHandler(GoogleApiAvailability googleApiAvailability, Context context) {
        // Binds to the calling thread's looper, or to the main looper when the thread has none, so
        // the handler can be built on any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = googleApiAvailability;
        // Only the application context is kept, so the handler does not keep a shorter-lived
        // context reachable.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            StringBuilder sb = new StringBuilder(50);
            sb.append("Don't know how to handle this message: ");
            sb.append(i);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        GoogleApiAvailability googleApiAvailability = this.availability;
        Context context = this.context;
        int isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (googleApiAvailability.isUserResolvableError(isGooglePlayServicesAvailable)) {
            googleApiAvailability.showErrorNotification(context, isGooglePlayServicesAvailable);
        }
    }
}
