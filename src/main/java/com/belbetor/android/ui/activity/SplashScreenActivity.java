/*
 * Runs the launch splash: it loads settings, shows the app version and, on first launch, asks for
 * runtime permissions through Dexter with a PermissionResultListener; otherwise it goes straight
 * to launchNext. launchNext either jumps to HomeActivity when the app is already running, or
 * records startTime, posts a layout task and queues MSG_NAVIGATE on the main-looper handler.
 * navigateAfterSplashDelay, reached from both connection callbacks, uses startTime so the splash
 * stays up for at least 3 seconds before HomeActivity starts. The screen is kept on only between
 * onStart and onStop.
 */
package com.belbetor.android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.conn.DownloadDictionaryDataUpdateConn;
import com.belbetor.android.listener.HttpConnListener;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.utils.Utils;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutReadyTask;
import unnamed.PermissionResultListener;
import unnamed.SplashCountdownThread;
import unnamed.DispatchRunnable2;
import unnamed.MessageDelayHandler;

public class SplashScreenActivity extends AppCompatActivity implements HttpConnListener {

	public static final int MSG_NAVIGATE = 0;
	/**
	 * Bound to the main looper, so its messages and posted runnables run on the UI thread.
	 */
	public final MessageDelayHandler handler = new MessageDelayHandler(this, Looper.getMainLooper(),
			5);


	/**
	 * Written by launchNext and read by navigateAfterSplashDelay; if it is still 0 the elapsed
	 * time is huge, remainingTime is negative and navigation happens at once.
	 */
	public long startTime;
	public SettingData settings;

	@Override
	public void onStart() {
		super.onStart();


		// Paired with onStop, which clears the same flag, so the screen stays awake only while the
		// splash is visible.
		Window window = getWindow();

		// add FLAG_KEEP_SCREEN_ON flag
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	@Override
	public void onStop() {
		super.onStop();

		Window window = getWindow();

		// clear FLAG_KEEP_SCREEN_ON flag
		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	/*
	 * To launch the next activity
	 */
	public final void launchNext() {

		// Once the app has run, the splash is skipped; finish only schedules teardown, so starting
		// HomeActivity afterwards still works.
		if (KamusApp.isRunning) {
			finish();
			startActivity(new Intent(this, HomeActivity.class));
			return;
		}

		// start time of the splash
		startTime = System.currentTimeMillis();


		// post layout work with the display metrics
		DisplayMetrics metrics = new DisplayMetrics();
		// The default display's metrics are handed to the layout task, and post defers that task
		// until the layout has been measured.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		RelativeLayout layoutApp = (RelativeLayout)findViewById(R.id.layoutApp);
		layoutApp.post(new LayoutReadyTask(this, layoutApp, metrics, 7, false));

		handler.sendMessage(handler.obtainMessage(MSG_NAVIGATE));
	}

	/*
	 * To start HomeActivity only after 3 seconds of splash time
	 */
	public final void navigateAfterSplashDelay() {
		// continue countdown to start the homeview activity
		final long delayToLoadui = 3000;
		// Example: 1200 ms elapsed leaves 1800, so a countdown thread waits out 1800 ms; 3500 ms
		// elapsed gives -500, so HomeActivity starts now.
		long elapsedTime = System.currentTimeMillis() - startTime;
		long remainingTime = delayToLoadui - elapsedTime;
		if (remainingTime > 0) {
			SplashCountdownThread countdownThread = new SplashCountdownThread(
					this, remainingTime);
			countdownThread.start();
		} else {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
			// Set after the first real navigation so a later launchNext takes the fast path.
			KamusApp.isRunning = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		setContentView(R.layout.splash_view);

		// load app settings
		settings = KamusApp.getSettings(getApplicationContext());

		// show app version
		TextView txtVersion = (TextView)findViewById(R.id.txtVersion);
		String version = getString(R.string.version) + " " + Utils.getAppVersion(this);
		txtVersion.setText(version);

		this.handler.postDelayed(new DispatchRunnable2(6, this), 100);

		if (settings.isFirstLaunch) {
			// ask for runtime permissions on first launch
			List<String> permissionLists = new ArrayList<>();

			permissionLists.add(Manifest.permission.INTERNET);
			permissionLists.add(Manifest.permission.ACCESS_NETWORK_STATE);

			// API 33 and above request notification permission; older versions request storage
			// permissions instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				permissionLists.add(Manifest.permission.POST_NOTIFICATIONS);
			}
			else{
				permissionLists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);

			}

			Dexter.withContext(this)
					.withPermissions(permissionLists).withListener(new PermissionResultListener(this)).check();
		}
		else{
			this.launchNext();
		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}


	@Override
	public void onRemoteCallComplete(String jsonString, int statusCode) {

		// Once the activity is finishing, results are dropped so the settings are not written and
		// no second navigation starts.
		if (!isFinishing()) {

			// update last update timestamp; an update fetch (code 2) has saved the time it asked up to
			if (statusCode != DownloadDictionaryDataUpdateConn.REQUEST_CODE) {
				settings.last_update = System.currentTimeMillis() ;
				settings.save();
			}


			navigateAfterSplashDelay();

		}

	}

	@Override
	public void onException(Exception exception, int statusCode) {
		// A failed request also ends the splash, without touching last_update, so an error never
		// leaves the user stuck here.
		navigateAfterSplashDelay();

	}


}
