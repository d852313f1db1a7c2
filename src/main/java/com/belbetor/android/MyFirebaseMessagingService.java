/*
 * Receives Firebase data messages, parses the JSON under the "data" key into a
 * PushDataResponseModel and acts on its message id. Update messages store the offered version and
 * whether the upgrade is forced in the shared SettingData, post a notification that opens the
 * store page for this package, and post a sticky EventBus event; a cancel message clears those
 * settings. Text messages open NotificationActivity, and any other id opens HomeActivity, each
 * with the model as a "push" parcel extra. sendNotification posts a big-text notification, or,
 * when an image URL is given and its bitmap loads, a big-picture one.
 */
package com.belbetor.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belbetor.android.model.PushDataResponseModel;
import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.events.StickyUpdateApp;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.activity.NotificationActivity;
import com.belbetor.android.utils.MD5;
import com.belbetor.android.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Only the data payload is read; a message without a "data" key does nothing.
        Map<String, String> data = remoteMessage.getData();
        if(data.containsKey("data")) {
            String data_json = data.get("data");
            try {
                // Malformed JSON, and any exception thrown inside handlePushData, lands in the
                // empty catch below, so a bad message shows nothing and does not crash the
                // service.
                PushDataResponseModel pushData = new Gson().fromJson(data_json, PushDataResponseModel.class);
                if (pushData != null) handlePushData(pushData);
            } catch (Exception ignored) {}
        }
    }

    public final void handlePushData(PushDataResponseModel m) {

        switch (m.message_id) {
            case PushDataResponseModel.DOWNLOAD_NEW_VERSION_FORCE:
                // Acts only when m.data is newer than the installed version; an equal, older or
                // null version is dropped without a notification.
                if (isNewVersion(this, m.data)) {
                    SettingData settings = KamusApp.getSettings(this);
                    settings.downloadVersion = m.data;
                    // The forced variant stores true here; the optional variant below stores
                    // false, and the sticky event carries the matching constant.
                    settings.isNeedUpgrade = true;
                    settings.save();
                    // NEW_TASK is set because the activity is started from a service context, not
                    // from an activity.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // pushId is the millisecond within the current second, 0 to 999, so messages
                    // at .250 of two different seconds share id 250; notify replaces the earlier
                    // one only when the MD5 tag of title plus message also matches.
                    sendNotification(this,(int) (System.currentTimeMillis() % 1000),m.title, m.message, m.image_url, i);
                    // postSticky keeps the latest StickyUpdateApp so a subscriber that registers
                    // afterwards still receives it.
                    EventBus.getDefault().postSticky(new StickyUpdateApp(StickyUpdateApp.DOWNLOAD_NEW_VERSION_FORCE, m.title, m.message));
                }
                break;
            case PushDataResponseModel.DOWNLOAD_NEW_VERSION:
                if (isNewVersion(this, m.data)) {
                    SettingData settings = KamusApp.getSettings(this);
                    settings.downloadVersion = m.data;
                    settings.isNeedUpgrade = false;
                    settings.save();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendNotification(this,(int) (System.currentTimeMillis() % 1000),m.title, m.message, m.image_url, i);
                    EventBus.getDefault().postSticky(new StickyUpdateApp(StickyUpdateApp.DOWNLOAD_NEW_VERSION, m.title, m.message));
                }


                break;
            case PushDataResponseModel.CANCEL_NEW_VERSION:
                // Cancel runs without a version check, clears both stored fields, posts an
                // empty-text sticky event and shows no notification.
                SettingData settings = KamusApp.getSettings(this);
                settings.downloadVersion = "";
                settings.isNeedUpgrade = false;
                settings.save();
                EventBus.getDefault().postSticky(new StickyUpdateApp(StickyUpdateApp.CANCEL_NEW_VERSION, "",""));
                break;

            case PushDataResponseModel.NOTIFICATION_PLAIN_TEXT:
            // Both text kinds share one path; the whole model goes to NotificationActivity as a
            // Parcelable, and CLEAR_TOP removes activities above an existing instance of it.
            case PushDataResponseModel.NOTIFICATION_HTML_TEXT:
                Intent intent = new Intent(this, NotificationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("push", m);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sendNotification(this, (int) (System.currentTimeMillis() % 1000), m.title, m.message, m.image_url, intent);
                break;

            default:
                // Unrecognised ids still notify, routing to HomeActivity with the same "push"
                // extra.
                Intent intent1 = new Intent(this, HomeActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("push", m);
                intent1.putExtras(bundle1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                sendNotification(this, (int) (System.currentTimeMillis() % 1000), m.title, m.message, m.image_url, intent1);
                break;
        }
    }

    /**
     * Returns false for a null version; otherwise the two versions are compared part by part
     * between the dots, numbers as numbers (1.10 is newer than 1.9) and other parts as text.
     */
    public static boolean isNewVersion(Context mContext, String newVersionString) {
        if (newVersionString == null) return false;
        // The installed version must be non-null, since split is called on it.
        String prevVersionString = Utils.getAppVersion(mContext);
        String[] newParts = newVersionString.split("\\."), prevParts = prevVersionString.split("\\.");
        for (int i = 0; i < Math.max(newParts.length, prevParts.length); i++) {
            // Missing trailing parts count as "0", so 1.2 against 1.2.0 is equal and gives false,
            // while 1.2.1 against 1.2 gives true.
            String a = i < newParts.length ? newParts[i] : "0", b = i < prevParts.length ? prevParts[i] : "0";
            // Example: "10" against "9" compares as 10 > 9; "2b" against "10" falls back to
            // String.compareTo, where '2' > '1' makes "2b" the larger. BigInteger keeps very long
            // digit runs from overflowing.
            int c = a.matches("\\d+") && b.matches("\\d+") ? new BigInteger(a).compareTo(new BigInteger(b)) : a.compareTo(b);
            // The first differing part decides the result.
            if (c != 0) return c > 0;
        }
        return false;
    }

    /**
     * Blocks the calling thread in the image case, since the bitmap is loaded synchronously, and
     * shows nothing at all when that load returns null.
     */
    public static void sendNotification(Context context, int pushId, String title, String message, String imageUrl, Intent intent) {
        // Each notification's own request code, so FLAG_UPDATE_CURRENT leaves the extras of
        // another pending notification alone.
        final int requestCode = (title + message + pushId).hashCode();
        if (imageUrl == null || imageUrl.equals("")) {
            // The result is discarded; the call only makes sure the shared settings exist.
            KamusApp.getSettings(context);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE is added from API 23 in this branch; before that, only
            // FLAG_UPDATE_CURRENT is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id comes from a string resource; both branches use the same channel and
            // create it only if it is missing.
            String channelId = context.getString(R.string.fcm_default_channel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            // The tag is the hex MD5 of title plus message; it stays empty if the encoding
            // exception is thrown.
            MD5 checksum = new MD5();
            String tag = "";
            try {
                checksum.Update(title + message, null);
                tag = checksum.asHex();
                checksum.Final();
            } catch (UnsupportedEncodingException e) {
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A channel that already exists is left as it is, and the lights, vibration and
                // importance below apply only when it is first created.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    // Android reads this array as a 100 ms delay followed by alternating vibrate
                    // and pause durations of 200, 300, 400 ms and so on.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // The tag and pushId together identify the notification, so an identical pair replaces
            // an earlier one instead of adding a second.
            notificationManager.notify(tag, pushId, notificationBuilder.build());
        } else {
            // If the loader has not been set up yet, it is set up here with the application
            // context before any image is requested.
            if (!ImageLoader.getInstance().isInited()) {
                KamusApp.initImageLoader(context.getApplicationContext());
            }

            // Returns the decoded bitmap from the memory cache, the disk cache or the network, or
            // null when loading fails.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUrl);

            if (bitmap != null) {
                KamusApp.getSettings(context);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                PendingIntent pendingIntent;
                // This branch adds FLAG_IMMUTABLE only from API 31, where a mutability flag is
                // required; below that it passes FLAG_UPDATE_CURRENT alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(
                            context,
                            requestCode,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                } else {
                    pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // The expanded view shows the title and uses the message as its summary under the
                // picture; the same bitmap is also set as the large icon.
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.setBigContentTitle(title);
                s.setSummaryText(message);
                s.bigPicture(bitmap);

                String channelId = context.getString(R.string.fcm_default_channel);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(bitmap)
                        .setStyle(s);

                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

                MD5 checksum = new MD5();
                String tag = "";
                try {
                    checksum.Update(title + message, null);
                    tag = checksum.asHex();
                    checksum.Final();
                } catch (UnsupportedEncodingException e) {
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        // Create the NotificationChannel, but only on API 26+ because
                        // the NotificationChannel class is new and not in the support library
                        NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        // Same channel setup as in the text branch, so whichever branch runs first
                        // creates the channel with identical settings.
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                notificationManager.notify(tag, pushId, notificationBuilder.build());
            }
        }

    }
}
