package com.belbetor.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;


import com.belbetor.android.dao.KamuskuDatabaseHelper;
import com.belbetor.android.ui.activity.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The host's part, as a phone and its user would play it: resets the process-wide state a new
 * process would not have, grants the permissions the user grants, marks Google Play services
 * installed, and drives the main looper while the app's background tasks run.
 */
public final class AppHost {
    /** The port pom.xml points the app's server URLs at. */
    public static final int SERVER_PORT = 18777;
    private static ApiServer server;

    private AppHost() {
    }

    /** The API server stand-in, started once for the whole test run. */
    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(SERVER_PORT);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    public static Application newProcess() {
        KamusApp.settings = null;
        KamusApp.isRunning = false;
        KamusApp.isRemindLater = false;
        KamuskuDatabaseHelper.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        KamusApp.getSettings(app);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        return app;
    }

    /** Idles the main looper until the condition holds, for at most the given time. */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher, waits for it to open its next screen, and returns that intent. */
    public static Intent launch() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
