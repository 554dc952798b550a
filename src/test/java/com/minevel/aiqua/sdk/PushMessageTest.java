/*
 * Runs push messages through NotificationJobIntentService directly. handle wraps the message JSON
 * in a "QG" work intent and calls onHandleWork on a service created by Robolectric. It returns the
 * notifications the shadow NotificationManager holds. The tests cover a basic push's title, text
 * and receive record, two pushes kept apart with their own deep links, and a blackout window
 * spanning the day that suppresses the notification. They also check that the SDK's FCM entry
 * point takes on a data-only message carrying the same JSON.
 */
package com.minevel.aiqua.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A push message of the messaging SDK ("QG" work with the message JSON, as FCM and the push
 * booster hand it on) becomes an Android notification and is recorded for receive attribution,
 * unless its blackout window holds the current time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushMessageTest {

    /**
     * The shadow manager keeps the notifications posted earlier in the same test. After two calls
     * the returned list therefore holds both pushes, which the two-push test relies on.
     */
    private List<Notification> handle(JSONObject message) {
        Context context = RuntimeEnvironment.getApplication();
        Intent work = new Intent(context, NotificationJobIntentService.class);
        work.setAction("QG");
        work.putExtra("message", message.toString());
        // onHandleWork runs on the test thread instead of the work being enqueued, so the
        // notification is already posted when the call returns.
        NotificationJobIntentService service = Robolectric.buildService(NotificationJobIntentService.class).create().get();
        service.onHandleWork(work);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    @Test
    public void basicPushIsShownAndRecordedForAttribution() throws Exception {
        JSONObject message = new JSONObject()
                .put("source", "QG").put("type", "basic").put("notificationId", 4711L)
                .put("title", "Sale today").put("message", "Up to 50% off");

        List<Notification> shown = handle(message);

        assertEquals(1, shown.size());
        assertEquals("Sale today", shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals("Up to 50% off", shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        Context context = RuntimeEnvironment.getApplication();
        // The receive record under "lastNotification" is JSON whose id is the push's
        // notificationId.
        String received = InAppUtils.getPreferences(context).getString("lastNotification", "");
        assertEquals(4711L, new JSONObject(received).getLong("id"));
    }

    @Test
    public void twoPushesAreShownSideBySideEachOpeningItsOwnLink() throws Exception {
        // The two pushes differ in notificationId (4721 and 4722), title and deep link.
        handle(new JSONObject().put("source", "QG").put("type", "basic").put("notificationId", 4721L)
                .put("title", "First").put("message", "One").put("deepLink", "https://shop.example/first"));
        List<Notification> shown = handle(new JSONObject().put("source", "QG").put("type", "basic").put("notificationId", 4722L)
                .put("title", "Second").put("message", "Two").put("deepLink", "https://shop.example/second"));

        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            String title = notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString();
            // The shadow exposes the intent saved in the notification's content PendingIntent; its
            // deepLink extra is checked against the title.
            String link = Shadows.shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("deepLink");
            // Lowercasing "First" gives the path of the first link and "Second" that of the
            // second. A notification whose intent carried the other push's link would therefore
            // fail.
            assertEquals("https://shop.example/" + title.toLowerCase(java.util.Locale.ROOT), link);
        }
    }

    @Test
    public void pushInsideItsBlackoutWindowIsNotShown() throws Exception {
        JSONObject message = new JSONObject()
                .put("source", "QG").put("type", "basic").put("notificationId", 4712L)
                .put("title", "Night offer").put("message", "Hidden")
                .put("blackout", new JSONObject().put("start", "0000").put("end", "2359"));

        assertTrue(handle(message).isEmpty());
    }

    @Test
    public void sdkPushThatFcmDeliversAsDataOnlyIsTakenOn() throws Exception {
        JSONObject message = new JSONObject()
                .put("source", "QG").put("type", "basic").put("notificationId", 4713L)
                .put("title", "Sale today").put("message", "Up to 50% off");
        Bundle data = new Bundle();
        // The message JSON sits under the "message" data key, as in the service intent. The
        // RemoteMessage is built from data alone.
        data.putString("message", message.toString());

        // The true result means handleFcmMessage took the data-only message as the SDK's own.
        assertTrue(AiquaSdk.getInstance(RuntimeEnvironment.getApplication()).handleFcmMessage(new RemoteMessage(data)));
    }
}
