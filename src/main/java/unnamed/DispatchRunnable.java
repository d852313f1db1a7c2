/*
 * A Runnable that carries an int, a value and a target, and by mode makes one of four deferred
 * calls. It forwards a navigation event and its Bundle to a callback, hands a finished input
 * future to the next free output future, adds an intent with the int to an alarm dispatcher, or
 * posts a notification under the int as id. The two constructors take the same fields in different
 * argument orders.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    // Selects which task run() performs.
    public final int mode;
    public final Object value;
    public final Object target;
    public final int number;

    public DispatchRunnable(int i, int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.value = obj;
        this.target = obj2;
        this.number = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((CustomTabsCallbackBridge) this.target).callback.onNavigationEvent(this.number, (Bundle) this.value);
                return;
            case 1:
                ImmutableList immutableList = (ImmutableList) this.target;
                int i = this.number;
                CompletionOrderState state = (CompletionOrderState) this.value;
                // The input at index number is taken and its slot cleared, so it is handed on only
                // once. Outputs before delegateIndex are skipped because earlier runs already
                // filled them.
                ListenableFuture listenableFuture = state.inputFutures[i];
                Objects.requireNonNull(listenableFuture);
                state.inputFutures[i] = null;
                for (int i2 = state.delegateIndex; i2 < immutableList.size(); i2++) {
                    // setFuture returns false for an output that is already done, e.g. one that
                    // was cancelled, so the loop tries the next one. On success delegateIndex
                    // moves past the output used.
                    if (((AbstractFuture) immutableList.get(i2)).setFuture(listenableFuture)) {
                        state.recordCompletion();
                        state.delegateIndex = i2 + 1;
                        return;
                    }
                }
                // If every remaining output is already done, delegateIndex jumps to the end so
                // later runs skip the scan.
                state.delegateIndex = immutableList.size();
                return;
            case 2:
                Intent intent = (Intent) this.target;
                int i3 = this.number;
                SystemAlarmDispatcher systemAlarmDispatcher = (SystemAlarmDispatcher) this.value;
                systemAlarmDispatcher.add(intent, i3);
                return;
            default:
                ((SystemForegroundService) this.target).e.notify(this.number, (Notification) this.value);
                return;
        }
    }

    public DispatchRunnable(Object obj, int i, Parcelable parcelable, int i2) {
        this.mode = i2;
        this.target = obj;
        this.number = i;
        this.value = parcelable;
    }
}
