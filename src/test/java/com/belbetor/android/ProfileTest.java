/*
 * Tests UserProfileActivity as it shows the signed-in user, replaces the picture with one picked
 * from a gallery, signs out and closes. Gallery is a content provider that reports every photo as
 * turned 90 degrees. galleryPhoto serves a JPEG of a chosen size through it, so the activity's
 * sampling and rotation can be checked through the bitmap it shows. isOpen scans the process's
 * open file descriptors to show that reading the saved copy left nothing open. The copy is kept in
 * the cache directory under the hash code of "new_photo", a place the second test blocks with a
 * folder.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.ui.activity.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /** The gallery app the chooser hands the pick to: its photo was taken at 90 degrees. */
    public static class Gallery extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with only the orientation column, set to 90, whatever
            // the address or projection. Any picked photo therefore reads as turned a quarter.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.ORIENTATION});
            cursor.addRow(new Object[] {90});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A JPEG of the given size that the gallery hands out under the returned address. */
    static Uri galleryPhoto(int width, int height, int number) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Native graphics mode makes this a real JPEG the activity can decode; 90 is only the
        // encoder quality.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://test.gallery/photo/" + number);
        // Registering the provider under the authority in the address routes orientation queries
        // to Gallery, while the supplier serves the bytes. Each open gets a new stream over the
        // same array.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        return photo;
    }

    static boolean isOpen(String pathEnd) throws IOException {
        // Each entry under /proc/self/fd links to an open file, and the canonical path follows the
        // link, so this needs a host with /proc.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    return fd.toFile().getCanonicalPath().endsWith(pathEnd);
                } catch (IOException e) {
                    // An entry that closes or cannot be resolved during the listing counts as no
                    // match.
                    return false;
                }
            });
        }
    }

    @Test
    public void profileShowsUserTakesPickedPhotoSignsOutAndCloses() throws IOException {
        SettingData settings = KamusApp.getSettings(AppHost.newProcess());
        settings.user_id = 3;
        settings.full_name = "Ana Profil";
        settings.email = "ana.profil@example.com";
        settings.save();
        Uri photo = galleryPhoto(1600, 800, 1);

        UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent());
        assertEquals("Ana Profil", profile.fullNameView.getText().toString());
        assertEquals("ana.profil@example.com", profile.emailView.getText().toString());

        profile.profileImage.performClick();
        // The click starts a chooser wrapping a GET_CONTENT pick. The result is delivered against
        // the chooser intent because that is the one the activity started.
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning RESULT_OK with the photo's address is how the pick comes back to the activity.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(photo));

        // 1600x800 sampled by 2 and turned a quarter: 400x800.
        Bitmap shown = ((BitmapDrawable) profile.profileImage.getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        assertEquals(800, shown.getHeight());
        settings.read();
        // A successful pick stores "new_photo" as the picture name in settings.
        assertEquals("new_photo", settings.picture_url);
        // Reopened, the profile shows the saved copy, sampled by 8 for the small view, and leaves
        // no file open.
        UserProfileActivity reopened = AppHost.start(UserProfileActivity.class, new Intent());
        assertEquals(200, ((BitmapDrawable) reopened.profileImage.getDrawable()).getBitmap().getWidth());
        // The copy's file name is the hash code of "new_photo", so a descriptor whose path ends in
        // it would mean the read was left open.
        assertFalse(isOpen("/" + "new_photo".hashCode()));

        // Sign-out clears user_id and email before the confirming dialog is answered. The dialog's
        // positive button then finishes with RESULT_OK.
        profile.findViewById(R.id.btnLogout).performClick();
        settings.read();
        assertEquals(0, settings.user_id);
        assertEquals("", settings.email);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());

        // Closing without signing out finishes with RESULT_CANCELED.
        reopened.findViewById(R.id.btnClose).performClick();
        assertTrue(reopened.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reopened).getResultCode());
    }

    @Test
    public void aPhotoThatCannotBeSavedLeavesTheProfilePictureAsItWas() {
        SettingData settings = KamusApp.getSettings(AppHost.newProcess());
        // The picture name from before the pick is kept so the test can show that a failed save
        // leaves it unchanged.
        String before = settings.picture_url;
        // The copy's place is taken by a folder, so the picked photo cannot be written there.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), String.valueOf("new_photo".hashCode())).mkdirs();
        // Photo number 2 keeps this address apart from the other test's photo.
        Uri photo = galleryPhoto(160, 80, 2);

        UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent());
        profile.profileImage.performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(photo));

        settings.read();
        assertEquals(before, settings.picture_url);
    }
}
