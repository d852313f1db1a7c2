/*
 * Static helpers for an Android app, called independently and sharing no fields. They show a
 * profile picture from a hash-named cache file, downsampled, or fall back to a placeholder or a
 * network loader. They build and clear the BelbeTor/cache folder and one other storage tree,
 * format distances, and check connectivity. They also wrap toasts, dialogs, the keyboard, the
 * clipboard and device info. getTTSFile relies on getTTSCacheDir to create the folder that
 * clearCache later empties.
 */
package com.belbetor.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import unnamed.NegativeExitDialogListener;
import unnamed.RateDialogNegativeListener;
import unnamed.RateDialogPositiveListener;

public class Utils {

	/**
	 * Copies in 1024-byte chunks until the input reports end of stream, so any stream length works
	 * without loading it all into memory.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			// read returns -1 at end of stream. A read or write error ends the copy and goes to
			// the caller; neither stream is closed here.
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
	}

	/**
	 * Reads the picture only from a local file named after the URL's hash; nothing here writes
	 * that file. If the file is missing, the open throws FileNotFoundException, the catch swallows
	 * it, and the bitmap stays null, which selects the fallback below.
	 */
	public static void LoadUserProfilePicture(Context mContext,
			ImageView imgPicture, String url) {

		// hashCode can be negative, giving names like "-12345". Two URLs with equal hashes share
		// one file.
		String filename = String.valueOf(url.hashCode());
		File f;

		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			f = new File(android.os.Environment.getExternalStorageDirectory(),
					"cache");
		else
			f = mContext.getCacheDir();

		if (!f.exists())
			f.mkdirs();
		f = new File(f, filename);

		Bitmap bitmap = null;

		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without allocating pixels. The
			// stream is closed and a new one opened for the real decode because the first is
			// already consumed.
			o.inJustDecodeBounds = true;
			FileInputStream s1 = new FileInputStream(f);
			BitmapFactory.decodeStream(s1, null, o);
			s1.close();

			// The new size
			final int REQUIRED_SIZE = 70;

			int width_tmp = o.outWidth, height_tmp = o.outHeight;

			int scale = 1;
			// Halves both sides until one more halving would drop a side below 70, doubling the
			// scale per halving. For a 300x200 image this gives 150x100 and stops at scale 2, since
			// 100/2 is below 70.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;

				width_tmp /= 2;
				height_tmp /= 2;

				scale *= 2;
			}

			// Decode image with resize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// inSampleSize takes the power of two from the loop, and 1 keeps full size. If the
			// bounds could not be read, outWidth and outHeight are negative, the loop stops at
			// scale 1, and the decode returns null.
			o2.inSampleSize = scale;

			FileInputStream s2 = new FileInputStream(f);

			bitmap = BitmapFactory.decodeStream(s2, null, o2);
			s2.close();
		} catch (IOException e) {

		}

		if (bitmap != null)
			imgPicture.setImageBitmap(bitmap);
		else {
			// An empty URL or the literal "new_photo" means no remote picture exists, so the
			// bundled placeholder is shown instead of a network request.
			if (url.equals("") || url.equals("new_photo"))
				imgPicture.setImageResource(R.drawable.no_photo);
			else {
				ImageLoader.getInstance().displayImage(url, imgPicture);
			}
		}

	}

	static public String basename(String url) {
		// Returns the text after the last "/". With no slash, lastIndexOf gives -1, so the whole
		// string comes back: "a/b/c.png" gives "c.png", "c.png" stays "c.png", and "a/" gives "".
		return url.substring(url.lastIndexOf("/") + 1);
	}

	static public String capitalize(String string) {
		// Null or empty input yields "", and only the first character is ever changed.
		if (string == null || string.length() == 0)
			return "";
		char first = string.charAt(0);
		if (Character.isUpperCase(first))
			return string;
		else
			return Character.toUpperCase(first) + string.substring(1);
	}

	public static boolean checkConn(Context context) {

		// Same check without the toast.
		return checkConn(context, false);
	}

	/**
	 * Walks each cache tree three levels deep. Files at the third level are deleted first, then
	 * their parents, because File.delete fails on a non-empty directory. Anything deeper keeps its
	 * ancestors from being removed.
	 */
	public static void clearCache(Context context) {
		File cacheDir = null;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					KamusApp.STORAGE_NAME);
		else
			cacheDir = context.getCacheDir();

		if (cacheDir.exists()) {
			for (File subDir1 : cacheDir.listFiles()) {
				if (subDir1.isDirectory()) {
					for (File subDir2 : subDir1.listFiles()) {
						if (subDir2.isDirectory()) {
							for (File f : subDir2.listFiles()) {
								f.delete();
							}
						}
						subDir2.delete();
					}
				}
				subDir1.delete();
			}
		}

		// The second pass targets BelbeTor/cache, the same folder getTTSCacheDir builds, and
		// walks it only when it exists.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory()
							+ "/BelbeTor", "cache");
		else
			cacheDir = new File(context.getCacheDir().getAbsolutePath()
					+ "/BelbeTor", "cache");

		if (cacheDir.exists()) {
			for (File subDir1 : cacheDir.listFiles()) {
				if (subDir1.isDirectory()) {
					for (File subDir2 : subDir1.listFiles()) {
						if (subDir2.isDirectory()) {
							for (File f : subDir2.listFiles()) {
								f.delete();
							}
						}
						subDir2.delete();
					}
				}
				subDir1.delete();
			}
		}

		// The toast is shown after both passes, whether or not any folder existed or any delete
		// succeeded.
		notifyTheUserLong(context, "Cache has been cleared");
	}

	@SuppressLint("NewApi")
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// "translated text" is only the clip's label; the copied content is text.
		ClipData clip = ClipData.newPlainText("translated text", text);
		clipboard.setPrimaryClip(clip);
	}

	public static Drawable getAndroidDrawable(Context mContext, String filename) {
		// replace removes every occurrence, not only a suffix: "icon.png" becomes "icon".
		// getIdentifier returns 0 when no drawable has that name, which maps to null.
		String drawableName = filename.replace(".png", "").replace(".jpg", "").replace(".gif", "");	
		int resourceId = mContext.getResources().getIdentifier(drawableName,
				"drawable", mContext.getPackageName());
		if (resourceId == 0) {
			return null;
		} else {
			try {
				return mContext.getResources().getDrawable(resourceId);
			} catch (Exception e) {
				
				return null;
			}
		}
	}

	public static Bitmap getAndroidDrawableBitmap(Context mContext,
			String filename) {
		// Same lookup as getAndroidDrawable. The resource must be a bitmap drawable, otherwise the
		// cast below throws ClassCastException.
		String drawableName = filename.replace(".png", "").replace(".jpg", "").replace(".gif", "");	
		int resourceId = mContext.getResources().getIdentifier(drawableName,
				"drawable", mContext.getPackageName());
		if (resourceId == 0) {
			return null;
		} else {
			Drawable drawable = null;
			try {
				drawable = mContext.getResources().getDrawable(resourceId);
			} catch (Exception e) {

			}

			if (drawable != null) {
				return ((BitmapDrawable) drawable).getBitmap();
			} else
				return null;
		}
	}

	public static String getAppVersion(Context context) {
		// Any lookup failure gives "" rather than null.
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (Exception ex) {

		}

		return "";
	}

	public static String getDeviceName() {
		String manufacturer = android.os.Build.MANUFACTURER;
		String model = android.os.Build.MODEL;
		// startsWith is case-sensitive. "samsung" with "SM-G900" gives "Samsung SM-G900", while
		// "Google" with "Google Pixel" gives just the model.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	public static String getDistanceString(float distance, float accuracy,
			boolean showPrecision, String distanceUnit) {
		StringBuilder stb = new StringBuilder();

		// Three outputs. A range applies when precision is wanted and the error is more than 10%
		// of the distance but below it. An upper bound applies when the error exceeds the
		// distance. Otherwise the distance alone is shown. When accuracy equals distance,
		// including both zero, the plain branch runs.
		if (showPrecision && accuracy < distance
				&& accuracy / distance > 0.1) {

			// The range runs from half the accuracy below to the full accuracy above. With
			// distance 500 and accuracy 100 the result is "450 - 600 m".
			float s1 = distance - accuracy / 2.0f, s2 = accuracy
					+ distance;

			if (distance > 1000f) {

				// Rounds to one decimal km via round(x*10)/10. With distance 2000 and accuracy
				// 300, 1850 becomes 19 then 1.9, and 2300 becomes 23 then 2.3, giving "1.9 - 2.3
				// km". The unit is chosen by the distance, not by the bounds.
				Integer r1 = Math.round(s1 / 1000f * 10f);
				Integer r2 = Math.round(s2 / 1000f * 10f);

				float nr1 = r1.floatValue() / 10.0f, nr2 = r2.floatValue() / 10.0f;

				stb.append(nr1);
				stb.append(" - ");
				stb.append(nr2);
				stb.append(" km");
			} else {
				int r1 = Math.round(s1), r2 = Math.round(s2);
				stb.append(r1);
				stb.append(" - ");
				stb.append(r2);
				stb.append(" m");
			}
		} else if (accuracy > distance) {

			if (accuracy > 1000f) {
				// Accuracy 1500 with a smaller distance gives "< 1.5 km".
				Integer r = Math.round(accuracy / 1000f * 10f);
				float nr = (r.floatValue() / 10f);
				stb.append("< ");
				stb.append(nr);
				stb.append(" km");
			} else {
				int r = Math.round(accuracy);
				stb.append("< ");
				stb.append(r);
				stb.append(" m");
			}
		}

		else {

			if (distance > 1000f) {

				Integer r = Math.round(distance / 1000f * 10f);
				float nr = (r.floatValue() / 10.0f);
				stb.append(nr);
				stb.append(" km");
			} else {
				int r = Math.round(distance);
				stb.append(r);
				stb.append(" m");
			}
		}
		return stb.toString();
	}

	public static String getDistanceStringUsingPref(Context mContext,
			float distance, float accuracy) {
		// Precision is always off here, so the range form is never produced.
		return getDistanceString(distance, accuracy, false, "meter");
	}

	public static String getMD5(String text) {

		// On UnsupportedEncodingException the result stays "". The hex string is taken before
		// Final is called.
		String hash = "";
		MD5 ctx = new MD5();

		try {
			ctx.Update(text, null);
			hash = ctx.asHex();
			ctx.Final();
		} catch (UnsupportedEncodingException ex) {

		}

		return hash;
	}

	public static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
				null, null, null);

		// Returns -1 unless the query yields exactly one row, for example when the URI matches no
		// media item.
		if (cursor.getCount() != 1) {
			cursor.close();
			return -1;
		}

		cursor.moveToFirst();
		int orientation = cursor.getInt(0);
		cursor.close();
		return orientation;
	}

	public static int getScreenOrientation(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int orientation = activity.getResources().getConfiguration().orientation;

		// The display size is consulted only when the configuration gives no orientation. Equal
		// sides give SQUARE, and a taller display gives PORTRAIT.
		if (orientation == Configuration.ORIENTATION_UNDEFINED) {

			if (display.getWidth() == display.getHeight()) {
				orientation = Configuration.ORIENTATION_SQUARE;

			} else {
				if (display.getWidth() < display.getHeight()) {

					orientation = Configuration.ORIENTATION_PORTRAIT;
				} else {
					orientation = Configuration.ORIENTATION_LANDSCAPE;
				}
			}
		}

		return orientation;
	}

	public static File getTTSCacheDir(Context context) {
		File f = null;

		// Uses external storage when mounted, else BelbeTor/cache inside the app's private cache
		// directory. This is the same path that clearCache's second pass empties.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			f = new File(android.os.Environment.getExternalStorageDirectory(),
					"BelbeTor/cache");
		else
			f = new File(context.getCacheDir().getAbsolutePath()
					+ "/BelbeTor/cache");

		if (!f.exists())
			f.mkdirs();
		// A second mkdirs runs only if the first left the folder missing. The folder can still be
		// absent when returned, since neither result is checked.
		if (!f.exists())
			f.mkdirs();

		return f;
	}

	public static File getTTSFile(Context context, String translation) {
		// The file is not created here. The same text always maps to the same name, so a repeated
		// request can find an existing file.
		String filename = String.valueOf(translation.hashCode());
		File cacheDir = getTTSCacheDir(context);
		File f = new File(cacheDir, filename);
		return f;
	}

	public static String getUserAgentString() {
		// Appends ";MANUFACTURER;MODEL" to the system http.agent property. If that property is
		// unset, the string starts with "null".
		return System.getProperty("http.agent") + ";" + Build.MANUFACTURER + ";" + Build.MODEL;
	}

	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		// Hiding needs only the view's window token, so any attached view in the window works.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean isTablet(Context c) {
		// Devices reporting a large or xlarge screen size class count as tablets. Normal and small
		// do not.
		boolean xlarge = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	public static void killApp(boolean killSafely) {
		// true runs exit finalizers then System.exit(0). false kills the own process immediately
		// with no shutdown steps.
		if (killSafely) {
			java.lang.System.runFinalizersOnExit(true);
			System.exit(0);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public static void killAppWithDialog(final Context context,
			final boolean finalizeOnExit) {

		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		builder.title(context.getString(R.string.exit_application));
		builder.content(context.getString(R.string.exit_application_message));
		// The "yes" label sits on the negative button, which carries the exit listener. The
		// positive "no" button has no callback and only dismisses the dialog.
		builder.negativeText(context.getString(R.string.yes)).onNegative(
				new NegativeExitDialogListener(finalizeOnExit));
		builder.positiveText(context.getString(R.string.no));
		builder.show();
	}

	public static void notifyTheUser(Context c, String message) {

		// A null context is ignored silently. The same rule applies to notifyTheUserLong.
		if (c != null) {
			Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void notifyTheUserLong(Context c, String message) {

		if (c != null) {
			Toast.makeText(c, message, Toast.LENGTH_LONG).show();
		}
	}

	public static void showAlertMessage(Context context, String title,
			String message) {

		new MaterialDialog.Builder(context).title(title).content(message)
				.show();
	}

	public static void showKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showMaterialDialog(Context context, String message) {
		showMaterialDialog(context, null, message);
	}

	public static void showRateDialog(final Activity activity) {
		if (activity != null) {
			MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
			builder.title(activity.getString(R.string.rate_app));
			// The neutral "remind me later" button has no callback here, so pressing it only
			// closes the dialog.
			builder.content(R.string.rate_app_description)
					.positiveText(R.string.rate_now)
					.negativeText(R.string.no_thanks)
					.neutralText(R.string.remind_me_later)
					.onPositive(new RateDialogPositiveListener(activity))
					.onNegative(new RateDialogNegativeListener(activity));

			builder.show();

		}
	}

	public static void showScreenLayout(Activity activity,
			boolean showTitleBar, boolean fullScreen) {
		if (activity != null) {
			// requestWindowFeature must be called before the activity sets its content view, or
			// Android throws. Callers should invoke this early in onCreate.
			if (!showTitleBar)
				activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (fullScreen)
				activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public static int toTimestampInSeconds(Long milliseconds) {
		if (milliseconds == null)
			return 0;
		// Integer division truncates: 1999 ms gives 1. Values past Integer.MAX_VALUE seconds wrap
		// on the int cast.
		return (int) (milliseconds / 1000L);
	}

	static public boolean checkConn(Context context, boolean show_alert) {
		ConnectivityManager connec = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;

		// The result is true only when an active network exists and reports both connected and
		// available. A missing service or no active network gives false.
		if (connec != null) {
			NetworkInfo activeNetwork = connec.getActiveNetworkInfo();

			connected = true;
			if (activeNetwork != null) {
				connected = activeNetwork.isConnected();
				if (!activeNetwork.isAvailable()) {
					connected = false;
				}
			}

			if (activeNetwork == null)
				connected = false;
		}

		if (!connected && show_alert)
			notifyTheUser(context,
					"Please check your internet connection and try again.");

		return connected;
	}

	public static void showMaterialDialog(Context context, String title,
			String message) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content(message).positiveText(R.string.ok);

		// The title is omitted for null or empty input, so the one-argument overload shows the
		// message only, with an OK button.
		if (title != null && !title.equals(""))
			builder.title(title);

		builder.show();
	}
}
