/*
 * A Callable that runs one of two background jobs, chosen by the constructor used: writing a fatal
 * crash for the current session, or building an instance id registrar over a weakly cached store.
 * Each constructor loads the five Object fields in a different order, so a field holds a different
 * type in each mode, and call() casts them back by mode. Mode 0 returns a Task; mode 1 returns the
 * new registrar.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.settings.SettingsDataProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.GmsRpc;
import com.google.firebase.iid.Metadata;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class BackgroundCallable implements Callable {
    // 0: write a fatal crash event, 1: create the instance id registrar
    public final int mode;
    public final Object first;
    public final Object fifth;
    public final Object fourth;
    public final Object second;
    public final Object third;

    public BackgroundCallable(CrashlyticsController crashlyticsController, Date date, Throwable th, Thread thread, SettingsDataProvider settingsDataProvider) {
        this.mode = 0;
        this.fifth = crashlyticsController;
        this.first = date;
        this.second = th;
        this.third = thread;
        this.fourth = settingsDataProvider;
    }

    public BackgroundCallable(Context context, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, FirebaseInstanceId firebaseInstanceId, Metadata metadata, GmsRpc gmsRpc) {
        this.mode = 1;
        this.first = context;
        this.second = scheduledThreadPoolExecutor;
        this.third = firebaseInstanceId;
        this.fourth = metadata;
        this.fifth = gmsRpc;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedPreferences sharedPreferences;
        InstanceIdStore instanceIdStore;
        Reference reference;
        switch (this.mode) {
            case 0:
                CrashlyticsController crashlyticsController = (CrashlyticsController) this.fifth;
                // The event time is passed on in whole seconds, truncated; e.g. 5,999 ms gives 5.
                long time = ((Date) this.first).getTime() / 1000;
                String sessionId = crashlyticsController.getCurrentSessionId();
                // With no open session nothing is written, and an already completed task with a
                // null result is returned.
                if (sessionId == null) {
                    Logger logger = Logger.getLogger();
                    logger.e("Tried to write a fatal exception while no session was open.");
                    return Tasks.forResult(null);
                }
                // The session id is read before the sessions are closed, so the event is stored
                // under the session open at the time of the crash. The marker and the event are
                // written before closeSessions and openNewSession rotate to a fresh session.
                crashlyticsController.crashMarker.create();
                crashlyticsController.reportingCoordinator.persistFatalEvent((Throwable) this.second, (Thread) this.third, sessionId, time);
                // The exception marker gets the full millisecond time, unlike the seconds given to
                // persistFatalEvent.
                crashlyticsController.writeAppExceptionMarker(((Date) this.first).getTime());
                crashlyticsController.closeSessions(false);
                CrashlyticsController.openNewSession(crashlyticsController);
                if (!crashlyticsController.dataCollectionArbiter.isAutomaticDataCollectionEnabled()) {
                    return Tasks.forResult(null);
                }
                Executor executor = (Executor) crashlyticsController.backgroundWorker.executor;
                // Otherwise the job waits for the app settings and continues on the background
                // worker's executor with a SuccessTaskContinuation of kind 3 that holds this
                // callable and that executor.
                return ((SettingsDataProvider) this.fourth).getAppSettings().onSuccessTask(executor, new SuccessTaskContinuation(3, this, executor));
            default:
                Context context = (Context) this.first;
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) this.second;
                // Reuse the cached store while it is still reachable.
                synchronized (InstanceIdStore.class) {
                    reference = InstanceIdStore.cachedInstance;
                    instanceIdStore = reference != null ? (InstanceIdStore) reference.get() : null;
                    if (instanceIdStore == null) {
                        // Mode 0 for getSharedPreferences is Context.MODE_PRIVATE.
                        sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                        instanceIdStore = new InstanceIdStore(sharedPreferences, scheduledThreadPoolExecutor);
                        instanceIdStore.initialize();
                        // Only a weak reference is cached, so once nothing else holds the store it
                        // can be collected, and a later call builds and initializes a new one.
                        InstanceIdStore.cachedInstance = new WeakReference(instanceIdStore);
                    }
                }
                return new InstanceIdRegistrar((FirebaseInstanceId) this.third, (Metadata) this.fourth, instanceIdStore, (GmsRpc) this.fifth, context, scheduledThreadPoolExecutor);
        }
    }
}
