/*
 * Shows the signed-in user's name, email and picture from SettingData and handles three taps.
 * Logout blanks the user fields, saves them, posts a sticky StickyProfileUpdate and shows a dialog
 * handled by SignOutCallback. Close returns CANCELED. Tapping the picture opens an image chooser.
 * The picked image is copied into a cache file, decoded smaller when larger than maxImageSize, and
 * rotated by the orientation Utils reports. When decoding succeeds, it is shown and the settings
 * are saved.
 */
package com.belbetor.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.events.StickyProfileUpdate;
import com.belbetor.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

import unnamed.SignOutCallback;

public class UserProfileActivity extends Activity  implements View.OnClickListener{

	public TextView fullNameView, emailView;
	public ImageView profileImage;
	/**
	 * Set from the chooser result in onActivityResult and reopened there for each decoding pass.
	 */
	public Uri selectedImageUri;

	/**
	 * Pixel limit on either side of the picked image; above it, a sample size is chosen to shrink
	 * the decode.
	 */
	public final int maxImageSize = 640;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any way out, since finish hands the result over: back returns OK, Close
		// replaces it with CANCELED.
		this.setResult(RESULT_OK);
		
		setContentView(R.layout.user_profile_view);
		
		this.fullNameView=(TextView) findViewById(R.id.lblFullnameHeader);
		this.emailView = (TextView) findViewById(R.id.lblEmailHeader);
		this.profileImage = (ImageView) findViewById(R.id.imgProfileHeader);
		this.profileImage.setOnClickListener(this);

		AppCompatButton logoutBtn = (AppCompatButton) findViewById(R.id.btnLogout);
		logoutBtn.setOnClickListener(this);
		
		AppCompatButton closeBtn = (AppCompatButton) findViewById(R.id.btnClose);
		closeBtn.setOnClickListener(this);
		
		
		SettingData settingData = KamusApp.getSettings(this);
		
		this.fullNameView.setText(settingData.full_name);
		this.emailView.setText(settingData.email);

		// An empty or missing URL means no picture, so the image view keeps its layout default.
		if(settingData.picture_url != null && settingData.picture_url.equals("") == false){
			Utils.LoadUserProfilePicture(this, this.profileImage, settingData.picture_url);
		}
	}
	

	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if (id == R.id.btnLogout) {
			SettingData settingData = KamusApp.getSettings(this);
			// Zero and empty strings mark the signed-out state; save persists them before the
			// event is posted.
			settingData.user_id = 0;
			settingData.full_name = "";
			settingData.email = "";
			settingData.picture_url = "";
			settingData.picture_local = "";
			settingData.save();

			// Sticky, so subscribers that register after this point still receive the update.
			EventBus.getDefault().postSticky(new StickyProfileUpdate(1));
			new MaterialDialog.Builder(this).content(R.string.you_are_sign_out).positiveText("OK").callback(new SignOutCallback(this)).show();
		} else if (id == R.id.btnClose) {
			this.setResult(RESULT_CANCELED);
			finish();
		} else if (id == R.id.imgProfileHeader) {
			final Intent intent = new  Intent()
					.setType("image/*")
					.setAction(Intent.ACTION_GET_CONTENT);
			// The 1234 request code is the one onActivityResult matches.
			startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, or a cancelled pick, skip straight to super.
		if (requestCode == 1234 && resultCode == RESULT_OK) {
			this.selectedImageUri = data.getData();

			Bitmap bitmap = null;

			// Rotation in degrees, used both to swap the bounds and to rotate the final bitmap.
			int orientation = Utils.getOrientation(this, this.selectedImageUri);

			SettingData settings = KamusApp.getSettings(this);

			try {
				InputStream inputStream = getContentResolver().openInputStream(selectedImageUri);

				settings.picture_url = "new_photo";

				// The name is derived from a constant string, so every pick writes to the same
				// file and replaces the last one.
				String fileName = String.valueOf("new_photo".hashCode());

				File dir;
				// External storage is used when mounted; otherwise the app's private cache
				// directory is used.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					dir = new File(Environment.getExternalStorageDirectory(), "cache");
				} else {
					dir = this.getCacheDir();
				}

				if (!dir.exists()) {
					dir.mkdirs();
				}

				File file = new File(dir, fileName);
				try {
					OutputStream output = new FileOutputStream(file);
					Utils.CopyStream(inputStream, output);

					output.close();
				} catch (Exception e) {
					// A copy that cannot be saved ends the pick, as any failure below does.
					inputStream.close();
					throw e;
				}

				int imageWidth;
				int imageHeight;

				BitmapFactory.Options options = new BitmapFactory.Options();

				// With this flag, decodeStream returns no bitmap and only fills outWidth and
				// outHeight.
				options.inJustDecodeBounds = true;
				// the copy has consumed the stream, so open it again to read the bounds
				inputStream.close();
				inputStream = getContentResolver().openInputStream(this.selectedImageUri);
				BitmapFactory.decodeStream(inputStream, null, options);

				//close input stream
				inputStream.close();

				// At 90 or 270 degrees the stored width and height swap once rotated; a 3000x4000
				// stored image is treated as 4000 wide and 3000 high.
				if (orientation == 90 || orientation == 270) {
					imageWidth = options.outHeight;
					imageHeight = options.outWidth;
				} else {
					imageWidth = options.outWidth;
					imageHeight = options.outHeight;
				}


				inputStream = getContentResolver().openInputStream(this.selectedImageUri);

				// Example: 1280x960 gives ratios 2.0 and 1.5, the larger wins, and an inSampleSize
				// of 2 decodes at 640x480.
				if ((imageWidth > maxImageSize) || (imageHeight > maxImageSize)) {
					float widthRatio = (float) imageWidth / maxImageSize;
					float heightRatio = (float) imageHeight / maxImageSize;

					float ratio = Math.max(widthRatio, heightRatio);

					options = new BitmapFactory.Options();

					options.inSampleSize = (int) ratio;

					bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				} else {
					bitmap = BitmapFactory.decodeStream(inputStream);
				}

				inputStream.close();

				// The image is rotated only for a positive orientation; createBitmap with the
				// matrix returns a new, rotated bitmap.
				if (orientation > 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(orientation);

					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
							true);
				}

			} catch (Exception e) {
			}

			// The view and the saved picture_url change only when a bitmap was obtained;
			// exceptions above are swallowed by the empty catch.
			if (bitmap != null) {
				this.profileImage.setImageBitmap(bitmap);
				
				settings.save();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
}
