/*
 * Feeds pushes into MyFirebaseMessagingService and checks what each kind does to settings, to the
 * sticky StickyUpdateApp event, to the posted notifications and to the screens they open. push
 * wraps a JSON string in the "data" field of a RemoteMessage bundle, calls onMessageReceived
 * directly and finds the posted notification by its title. opens reads the intent saved in a
 * notification's content PendingIntent. Here message_id chooses the kind: 1000 to 1002 are update
 * notices, 2000 and 2001 are messages shown in NotificationActivity, and 10001 is one that opens
 * HomeActivity.
 */
package com.belbetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.belbetor.android.model.SettingData;
import com.belbetor.android.model.events.StickyUpdateApp;
import com.belbetor.android.ui.activity.HomeActivity;
import com.belbetor.android.ui.activity.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.PlaceholderDrawable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    /**
     * Both fields are set at the start of each test, before push is called.
     */
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    /** Delivers one push whose "data" is the given JSON; returns the notification titled title, if posted. */
    private Notification push(String json, String title) {
        Bundle extras = new Bundle();
        extras.putString("from", "sender");
        extras.putString("data", json);
        service.onMessageReceived(new RemoteMessage(extras));
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // Only the title is compared, so the first notification found with it is returned, and
            // null means none was posted under that title.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        return null;
    }

    private static Intent opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void eachKindOfPushIsHandled() throws IOException {
        Application app = AppHost.newProcess();
        // The default EventBus is shared across tests, so its sticky events are cleared before
        // relying on the one an update posts.
        EventBus.getDefault().removeAllStickyEvents();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = app.getSystemService(NotificationManager.class);
        SettingData settings = KamusApp.getSettings(app);

        // Message 1000 stores the version and sets isNeedUpgrade, and its notification opens the
        // store page of this app.
        Notification update = push("{\"message_id\":1000,\"title\":\"Update now\",\"message\":\"2.0 is out\",\"data\":\"2.0\"}", "Update now");
        settings.read();
        assertEquals("2.0", settings.downloadVersion);
        assertTrue(settings.isNeedUpgrade);
        assertEquals("market://details?id=com.belbetor.android", opens(update).getDataString());
        assertEquals(1000, EventBus.getDefault().getStickyEvent(StickyUpdateApp.class).action);

        // Message 1001 also stores the version but leaves isNeedUpgrade false. In every case the
        // sticky event's action equals the message_id.
        assertNotNull(push("{\"message_id\":1001,\"title\":\"Update\",\"message\":\"3.0 is out\",\"data\":\"3.0\"}", "Update"));
        settings.read();
        assertEquals("3.0", settings.downloadVersion);
        assertFalse(settings.isNeedUpgrade);
        assertEquals(1001, EventBus.getDefault().getStickyEvent(StickyUpdateApp.class).action);

        // With no data field the stored version becomes empty. The returned notification is not
        // needed here.
        push("{\"message_id\":1002}", "");
        settings.read();
        assertEquals("", settings.downloadVersion);
        assertEquals(1002, EventBus.getDefault().getStickyEvent(StickyUpdateApp.class).action);

        Notification plain = push("{\"message_id\":2000,\"title\":\"News\",\"message\":\"Short\",\"content\":\"Plain words\"}", "News");
        NotificationActivity shown = AppHost.start(NotificationActivity.class, opens(plain));
        assertEquals("News", ((TextView) shown.findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("Plain words", ((TextView) shown.findViewById(R.id.lblMessage)).getText().toString());

        // A 64x32 PNG in the cache directory, addressed by a file URL, serves both as the large
        // icon and as the image inside the HTML content.
        File image = new File(app.getCacheDir(), "push.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "file://" + image.getAbsolutePath();
        Notification html = push("{\"message_id\":2001,\"title\":\"Picture\",\"message\":\"See\",\"image_url\":\"" + url
                + "\",\"content\":\"<b>Look</b><img src='" + url + "'>\"}", "Picture");
        assertNotNull(html.getLargeIcon());
        shown = AppHost.start(NotificationActivity.class, opens(html));
        TextView content = shown.findViewById(R.id.lblMessage);
        assertTrue(content.getText().toString().startsWith("Look"));
        // The img tag becomes an ImageSpan holding a PlaceholderDrawable. The bitmap is loaded
        // later, so the test waits until its bounds reach the image's 64-pixel width.
        PlaceholderDrawable placeholder = (PlaceholderDrawable) ((Spanned) content.getText())
                .getSpans(0, content.length(), ImageSpan.class)[0].getDrawable();
        AppHost.idleUntil(() -> placeholder.getBounds().width() == 64, 10000);
        assertEquals(64, ((BitmapDrawable) placeholder.drawable).getBitmap().getWidth());

        Notification other = push("{\"message_id\":10001,\"title\":\"Sync\",\"message\":\"Favourites\"}", "Sync");
        assertEquals(HomeActivity.class.getName(), opens(other).getComponent().getClassName());

        // A push whose JSON is cut off must post nothing, so the count stays the same.
        int posted = shadowOf(notifications).size();
        push("{\"message_id\":2000,\"title\":", "");
        assertEquals(posted, shadowOf(notifications).size());
    }

    @Test
    public void anUpdateIsComparedPartByPartAsNumbers() {
        Application app = AppHost.newProcess();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = app.getSystemService(NotificationManager.class);
        // Setting the installed versionName to 1.9 makes this a comparison of 1.9 with 1.10. As
        // text 1.10 sorts below 1.9, but part by part 10 is above 9, so the update notice is
        // posted.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";

        assertNotNull(push("{\"message_id\":1001,\"title\":\"Update\",\"message\":\"1.10 is out\",\"data\":\"1.10\"}", "Update"));
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() {
        Application app = AppHost.newProcess();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = app.getSystemService(NotificationManager.class);

        Notification morning = push("{\"message_id\":2000,\"title\":\"Pesan pagi\",\"message\":\"1\",\"content\":\"Pagi\"}", "Pesan pagi");
        // Both pushes share message_id 2000, yet the first notification must still open its own
        // title, so each one keeps its own intent.
        push("{\"message_id\":2000,\"title\":\"Pesan malam\",\"message\":\"2\",\"content\":\"Malam\"}", "Pesan malam");
        NotificationActivity shown = AppHost.start(NotificationActivity.class, opens(morning));
        assertEquals("Pesan pagi", ((TextView) shown.findViewById(R.id.lblTitle)).getText().toString());
    }
}
