/*
 * Registers a routing-change listener on an AudioTrack at construction and forwards each newly
 * routed device to the given listener until release() unregisters it. Callbacks enter through the
 * static onRoutingChanged, and after release the nulled field turns late callbacks into no-ops.
 */
package unnamed;

import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DoNotInline;

import com.google.android.gms.internal.ads.zzpw;
import com.google.android.gms.internal.ads.zzrq;

import java.util.Objects;

public final class AudioRoutingMonitor {

    public final AudioTrack audioTrack;
    public final zzpw listener;
    public zzrq routingListener;

    public AudioRoutingMonitor(AudioTrack audioTrack, zzpw listener) {
        this.audioTrack = audioTrack;
        this.listener = listener;
        routingListener = new zzrq(this);
        // Routing callbacks are posted to the looper of the thread that builds the monitor.
        Handler handler = new Handler(Looper.myLooper());
        audioTrack.addOnRoutingChangedListener(routingListener, handler);
    }

    public static void onRoutingChanged(AudioRoutingMonitor monitor, AudioRouting router) {
        monitor.handleRouting(router);
    }

    @DoNotInline
    private void handleRouting(AudioRouting router) {
        if (routingListener == null) {
            return;
        }

        // When there is no routed device there is nothing to report, so the listener is not
        // called.
        if (router.getRoutedDevice() == null) {
            return;
        }

        listener.zzh(router.getRoutedDevice());
    }

    @DoNotInline
    public void release() {
        // A second call to release throws, because the field is already null.
        audioTrack.removeOnRoutingChangedListener(Objects.requireNonNull(routingListener));
        routingListener = null;
    }
}
