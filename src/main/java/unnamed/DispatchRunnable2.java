package unnamed;

import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.Toolbar;
import androidx.customview.widget.ViewDragHelper;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.internal.ads.zzaaf;
import com.google.android.gms.internal.ads.zzaww;
import com.google.android.gms.internal.ads.zzaxi;
import com.google.android.gms.internal.ads.zzaye;
import com.google.android.gms.internal.ads.zzayl;
import com.google.android.gms.internal.ads.zzazr;
import com.google.android.gms.internal.ads.zzbbg;
import com.google.android.gms.internal.ads.zzbcu;
import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzcfh;
import com.google.android.gms.internal.ads.zzdca;
import com.google.android.gms.internal.ads.zzdcb;
import com.google.android.gms.internal.ads.zzdez;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetor.android.ui.activity.SplashScreenActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * Each value of kind selects one fixed action on target. The no-arg constructor gives kind 8, and
 * the WeakReference constructor gives kind 29, which is handled by the default branch.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public Object target;

    public DispatchRunnable2() {
        this.kind = 8;
    }

    public DispatchRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchRunnable2(zzdca source) {
        this.kind = 29;
        this.target = new WeakReference<>(source);
    }

    public final void run() {
        switch (kind) {
            case 10:
                androidx.appcompat.app.g callback = (androidx.appcompat.app.g) target;
                boolean menuCallbacksSet = callback.d;
                DecorToolbar decorToolbar = callback.a;
                // Menu callbacks are installed only once per target; the flag records that.
                if (!menuCallbacksSet) {
                    decorToolbar.setMenuCallbacks(new MenuPresenterCallback(callback), new MenuBuilderCallback(callback));
                    callback.d = true;
                }
                Menu menu = decorToolbar.getMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                // Item-change dispatch is paused while the menu is rebuilt. It is resumed on both
                // the normal path and the exception path.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If creating or preparing the panel returns false, the menu is left empty.
                    if (!callback.c.onCreatePanelMenu(0, menu) || !callback.c.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } catch (Throwable th) {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                    throw th;
                }
                if (menuBuilder != null) {
                    menuBuilder.startDispatchingItemsChanged();
                }
                return;
            case 17:
                ((zact) target).g.zae(new ConnectionResult(4));
                return;
            default:
                switch (kind) {
                    case 0:
                        ViewGroup viewGroup = ((PreferenceFragment) target).c;
                        viewGroup.focusableViewAvailable(viewGroup);
                        return;
                    case 1:
                        ViewGroup viewGroup2 = ((PreferenceFragmentCompat) target).b;
                        viewGroup2.focusableViewAvailable(viewGroup2);
                        return;
                    case 2:
                        synchronized (this) {
                            ((PreferenceGroup) target).R_2.clear();
                        }
                        return;
                    case 3:
                        PreferenceGroupAdapter preferenceGroupAdapter = (PreferenceGroupAdapter) target;
                        preferenceGroupAdapter.d();
                        return;
                    case 4:
                        RecyclerView recyclerView = (RecyclerView) target;
                        if (recyclerView.t && !recyclerView.isLayoutRequested()) {
                            if (!recyclerView.r) {
                                recyclerView.requestLayout();
                                return;
                            } else if (recyclerView.w) {
                                recyclerView.v_2 = true;
                                return;
                            } else {
                                recyclerView.j();
                                return;
                            }
                        }
                        return;
                    case 5:
                        savePrefsList();
                        return;
                    case 6:
                        FirebaseAnalytics.getInstance((SplashScreenActivity) target);
                        return;
                    case 7:
                        ((StaggeredGridLayoutManager) target).n();
                        return;
                    case 8:
                        DelegatingTimeoutFuture timeoutFuture = (DelegatingTimeoutFuture) target;
                        // The target is cleared before any work, so a second run of this runnable
                        // does nothing.
                        if (timeoutFuture != null) {
                            ListenableFuture delegate = timeoutFuture.delegate;
                            if (delegate != null) {
                                target = null;
                                // A delegate that already finished passes its own result on
                                // instead of a timeout.
                                if (delegate.isDone()) {
                                    timeoutFuture.setFuture(delegate);
                                } else {
                                    try {
                                        Delayed scheduledTimeout = timeoutFuture.scheduledTimeout;
                                        timeoutFuture.scheduledTimeout = null;
                                        String message = "Timed out";
                                        try {
                                            if (scheduledTimeout != null) {
                                                // A late timer gives a negative delay; the absolute
                                                // value is the overrun, e.g. -25 reports 25 ms.
                                                // Overruns of 10 ms or less are not mentioned.
                                                long overrun = Math.abs(scheduledTimeout.getDelay(TimeUnit.MILLISECONDS));
                                                if (overrun > 10L) {
                                                    message = message + " (timeout delayed by " + overrun + " ms after scheduled time)";
                                                }
                                            }
                                            message = message + ": " + delegate;
                                        } finally {
                                            // The finally blocks make sure the timeout exception
                                            // is set even if building the message fails. The
                                            // exception is set before the delegate is cancelled.
                                            timeoutFuture.setException(new TimedOutException(message, 0));
                                        }
                                    } finally {
                                        delegate.cancel(true);
                                    }
                                }
                            }
                        }
                        return;
                    case 9:
                        ((Toolbar) target).showOverflowMenu();
                        return;
                    case 11:
                        ((ViewDragHelper) target).k(0);
                        return;
                    case 12:
                        ViewPager viewPager = (ViewPager) target;
                        viewPager.v(0);
                        viewPager.p();
                        return;
                    case 13:
                        ServiceIntentRequest request = (ServiceIntentRequest) target;
                        String action = request.intent.getAction();
                        Log.w("FirebaseInstanceId", "Service took too long to process intent: " + action + " App may get closed.");
                        // Completing with null keeps a waiting caller from blocking forever after
                        // the warning.
                        request.resultSource.trySetResult(null);
                        return;
                    case 14:
                        WorkInitializer workInitializer = (WorkInitializer) target;
                        workInitializer.d.runCriticalSection(new ConsentCallbackBinder(19, workInitializer));
                        return;
                    case 15:
                        zaaw client = (zaaw) target;
                        client.d.cancelAvailabilityErrorNotifications(client.c);
                        return;
                    case 16:
                        ((zabq) target).f();
                        return;
                    case 18:
                        com.google.android.gms.common.api.internal.a connectionHelper = (com.google.android.gms.common.api.internal.a) target;
                        connectionHelper.m.lock();
                        // The lock is released in the finally block even though the try returns.
                        try {
                            com.google.android.gms.common.api.internal.a.d(connectionHelper);
                            return;
                        } finally {
                            connectionHelper.m.unlock();
                        }
                    case 19:
                        Thread.currentThread();
                        ((zzb) target).zza();
                        return;
                    case 20:
                        ((zzaaf) target).zzL();
                        return;
                    case 21:
                        runAdsInitGuarded();
                        return;
                    case 22:
                        Handler handler = zzayl.m;
                        ((zzayl) target).c();
                        return;
                    case 23:
                        zzazr methodLoader = (zzazr) target;
                        try {
                            zzaye core = methodLoader.a;
                            ClassLoader classLoader = core.zzi();
                            // The class and method names are produced from byte data via core
                            // before lookup.
                            Class loadedClass = classLoader.loadClass(new String(core.zze().zzb(methodLoader.a.zzu(), methodLoader.b), "UTF-8"));
                            if (loadedClass != null) {
                                methodLoader.d = loadedClass.getMethod(new String(core.zze().zzb(methodLoader.a.zzu(), methodLoader.c), "UTF-8"), methodLoader.e);
                            }
                        } catch (zzaxi | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
                            // a failed lookup leaves the method unset
                        } finally {
                            // The latch is counted down on every path, so waiters are released
                            // even when the lookup fails.
                            methodLoader.f.countDown();
                        }
                        return;
                    case 24:
                        notifyAppBackground();
                        return;
                    case 25:
                        zzbcu.a((zzbcu) target);
                        return;
                    case 26:
                        zzbnm serviceClient = (zzbnm) target;
                        // Binder commands are flushed only after an actual disconnect; with no
                        // client, nothing happens.
                        if (serviceClient.a != null) {
                            serviceClient.a.disconnect();
                            Binder.flushPendingCommands();
                            return;
                        }
                        return;
                    case 27:
                        zzu.zzy().zzc((zzcfh) target);
                        return;
                    case 28:
                        com.google.android.gms.internal.ads.y.b((com.google.android.gms.internal.ads.y) target);
                        return;
                    default:
                        // If the source has been collected, nothing is notified.
                        zzdez observable = (zzdca) ((WeakReference) target).get();
                        if (observable != null) {
                            observable.zzq(listener -> ((zzdcb) listener).zza());
                        }
                        return;
                }
        }
    }

    /**
     * Writes the queue as one string under the queue's own lock, so the items cannot change
     * mid-write.
     */
    private final void savePrefsList() {
        PrefsBackedQueue queue = (PrefsBackedQueue) this.target;
        synchronized (((ArrayDeque) queue.items)) {
            SharedPreferences.Editor editor = ((SharedPreferences) queue.preferences).edit();
            String key = (String) queue.key;
            StringBuilder builder = new StringBuilder();
            for (String item : (ArrayDeque<String>) queue.items) {
                builder.append(item);
                // The separator follows every item, the last one included, e.g. a and b with ","
                // give "a,b,". An empty queue stores "".
                builder.append((String) queue.separator);
            }
            // commit writes synchronously before the lock is released.
            editor.putString(key, builder.toString()).commit();
        }
    }

    /**
     * The flag lets only one run proceed at a time; a concurrent call returns at once. The work
     * itself runs outside the lock.
     */
    private final void runAdsInitGuarded() {
        synchronized (((zzaww) this.target).o) {
            if (((zzaww) this.target).p) {
                return;
            }
            ((zzaww) this.target).p = true;
        }
        try {
            // Exceptions are reported with code 2023 and are not rethrown, so the flag below is
            // still cleared.
            zzaww.a((zzaww) this.target);
        } catch (Exception e) {
            ((zzaww) this.target).f.zzc(2023, -1, e);
        }
        synchronized (((zzaww) this.target).o) {
            ((zzaww) this.target).p = false;
        }
    }

    private final void notifyAppBackground() {
        synchronized (((ActivityStateTracker) this.target).lock) {
            ActivityStateTracker tracker = (ActivityStateTracker) this.target;
            // Only a foreground tracker with a pending background change switches to background.
            if (tracker.foreground && tracker.pendingBackground) {
                tracker.foreground = false;
                zzm.zze("App went background");
                for (zzbbg listener : (ArrayList<zzbbg>) ((ActivityStateTracker) this.target).listeners) {
                    // A failing listener is logged and does not stop the remaining listeners.
                    try {
                        listener.zza(false);
                    } catch (Exception e) {
                        zzm.zzh("", e);
                    }
                }
            } else {
                zzm.zze("App is still foreground");
            }
        }
    }
}
