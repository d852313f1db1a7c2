/*
 * Test helper with only static members shared across the whole run. newProcess resets KamusApp and
 * database statics, reloads settings, grants permissions and records a Play services package;
 * server lazily starts one API server on the port of KamusApp.baseApiUrl. start, launch and
 * loadDictionary start screens or tasks and then drive the main looper through idleUntil until the
 * awaited state appears. Tests call newProcess first and server before any network call.
 */
package com.belbetor.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;


import com.belbetor.android.conn.DownloadDictionaryDataConn;
import com.belbetor.android.dao.KamuskuDatabaseHelper;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.activity.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The host's part, as a phone and its user would play it: resets the process-wide state a new
 * process would not have, grants the permissions the user grants, marks Google Play services
 * installed, and drives the main looper while the app's background tasks run.
 */
public final class AppHost {
    /**
     * Null until server() first runs, and again after stopServer.
     */
    private static ApiServer server;

    private AppHost() {
    }

    /** The API server stand-in, started once for the whole test run where pom.xml points the app. */
    public static synchronized ApiServer server() {
        // synchronized so two callers cannot both start a server on the same port.
        if (server == null) {
            try {
                // The port comes from KamusApp.baseApiUrl, so the app's own calls reach this
                // server with no other setup.
                server = ApiServer.start(URI.create(KamusApp.baseApiUrl).getPort());
            } catch (IOException e) {
                // A failed start, such as a port already in use, fails the test at once.
                throw new AssertionError(e);
            }
        }
        return server;
    }

    public static Application newProcess() {
        // These statics outlive a test; clearing them keeps one test's settings, flags, theme and
        // database helper from leaking into the next.
        KamusApp.settings = null;
        KamusApp.isRunning = false;
        KamusApp.isRemindLater = false;
        KamusApp.THEME = R.style.AppTheme;
        KamusApp.THEME_NOACTIONBAR = R.style.AppTheme_NoActionBar;
        KamuskuDatabaseHelper.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // Called after the reset so KamusApp.settings is ready for tests that write to it right
        // after newProcess.
        KamusApp.getSettings(app);
        // Granted up front so permission checks pass without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        return app;
    }

    /** Takes the server stand-in away, as a server that is down; the next server() starts it again. */
    public static synchronized void stopServer() {
        // The field is cleared even when no server ran, so the next server() call starts a new
        // one.
        if (server != null) server.stop();
        server = null;
    }

    /** Idles the main looper until the condition holds, for at most the given time. */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        // A wall-clock deadline; the looper is idled before each check, so a condition that
        // already holds returns after one idle.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked after the condition, so the condition gets one last try
            // before the test fails.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The pause gives background threads time to post to the main looper; with millis
                // 10000 that is at most about 500 rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher, waits for it to open its next screen, and returns that intent. */
    public static Intent launch() {
        // setup() takes the splash screen through create, start, resume and visible.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment inside the
        // lambda keeps it the moment it appears.
        idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Idled once after setup so work posted during creation has already run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Loads the bundled dictionary as a first launch does, through the app's own loader (its
     * progress dialog shown on the given Home), without the splash wait.
     */
    public static void loadDictionary(HomeActivity home) {
        DownloadDictionaryDataConn task = new DownloadDictionaryDataConn(home, home);
        task.execute();
        // AsyncTask reports FINISHED only after onPostExecute, so the load and its final step are
        // both done.
        idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED, 20000);
    }
}
