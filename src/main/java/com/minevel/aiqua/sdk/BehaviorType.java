/*
 * Turns one push message's JSON into an Android notification and posts it. The caller gives a
 * context and a type, sets the payload and optionally the original payload, then calls show. show
 * reads text, images, channel and ids from the payload, loads images through ImageLoader2, and
 * attaches PendingIntents that route taps, arrow actions and dismissal to
 * NotificationJobIntentService. The message's notificationId fixes both the Android notification
 * id and the PendingIntent request codes, so a later frame of the same message overwrites the
 * earlier notification and its intents.
 */
package com.minevel.aiqua.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * One push notification of a given type built from its message: title and text, the big picture
 * (the frame's image for slider, carousel and animation frames, else bigImageUrl), the large icon
 * (imageUrl), a tap that goes back to NotificationJobIntentService as notification_clicked, and for
 * slider/carousel frames the previous/next actions ("notify://prev" / "notify://next" with the
 * frame position). Every frame of one message replaces that message's Android notification.
 */
class BehaviorType {

    /**
     * This fallback Android id is used when the payload has no notificationId, so all such
     * messages share one notification.
     */
    static final int ANDROID_NOTIFICATION_ID = 281739;

    private final Context context;
    private final String type;
    private JSONObject payload = new JSONObject();
    private JSONObject originalPayload;

    /**
     * The application context is kept rather than the one passed in. A null type becomes "basic",
     * which passes neither the slider nor the carousel check.
     */
    BehaviorType(Context context, String type) {
        this.context = context.getApplicationContext();
        this.type = type == null ? "basic" : type;
    }

    void setPayload(JSONObject payload) {
        // Animation frames are made from one message whose image changes: each frame keeps a copy.
        try {
            this.payload = new JSONObject(payload.toString());
        } catch (JSONException e) {
            // If the copy cannot be made, the given object itself is kept, so the caller's later
            // changes to it would show through.
            this.payload = payload;
        }
    }

    void setOriginalPayload(JSONObject originalPayload) {
        this.originalPayload = originalPayload;
    }

    void show() {
        // optLong gives 0 when notificationId is missing, so the log line below reports 0 while
        // androidNotificationId falls back to ANDROID_NOTIFICATION_ID.
        long notificationId = payload.optLong("notificationId");
        String channelId = payload.optString("channelId", "po");
        // channelId defaults to "po"; both intent builders repeat that default so their channel
        // extra matches the channel used here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(payload.optString("title"))
                .setContentText(payload.optString("message"))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(serviceIntent("notification_clicked", payload.optString("deepLink", null), 0))
                .setDeleteIntent(deleteIntent());

        // imageUrl wins over iconImage. With neither present, the empty string makes loadImage
        // return null and no large icon is set.
        Bitmap icon = loadImage(payload.optString("imageUrl", payload.optString("iconImage", "")));
        if (icon != null) builder.setLargeIcon(icon);

        Bitmap picture = loadImage(frameImageUrl());
        // Without a loadable picture, the style falls back to the expandable message text.
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(payload.optString("message")));
        }

        if (payload.has("pos") && ("slider".equalsIgnoreCase(type) || "carousel".equalsIgnoreCase(type))) {
            int pos = payload.optInt("pos");
            builder.addAction(0, "<", serviceIntent("notification_browsed", "notify://prev?pos=" + (pos - 1), 1));
            builder.addAction(0, ">", serviceIntent("notification_browsed", "notify://next?pos=" + (pos + 1), 2));
        }

        try {
            // Only a SecurityException is caught; it is logged with the message's notificationId
            // and the notification is not posted.
            NotificationManagerCompat.from(context).notify(androidNotificationId(), builder.build());
        } catch (SecurityException e) {
            Logger.e(e, "Notification " + notificationId + " not shown");
        }
    }

    /** The frame's picture: the first image of the slider/carousel list, the animation frame, or bigImageUrl. */
    private String frameImageUrl() {
        // The frames sit in the array whose key is the type itself. Only the first entry's image
        // is read, and an entry without one yields "" and so no big picture.
        JSONArray frames = payload.optJSONArray(type);
        if (frames != null && frames.length() > 0) {
            JSONObject first = frames.optJSONObject(0);
            if (first != null) return first.optString("image", "");
        }
        // contentImageUrl is preferred over bigImageUrl when there is no frame array.
        return payload.optString("contentImageUrl", payload.optString("bigImageUrl", ""));
    }

    private Bitmap loadImage(String url) {
        if (url == null || url.isEmpty()) return null;
        return ImageLoader2.loadBitmap(context, url, ImageLoader2.PUSH_DIR);
    }

    private PendingIntent serviceIntent(String action, String deepLink, int requestCode) {
        Intent intent = new Intent(context, NotificationJobIntentService.class);
        intent.setAction(action);
        intent.putExtra("notificationId", payload.optLong("notificationId"));
        intent.putExtra("androidNotificationId", androidNotificationId());
        intent.putExtra("androidNotificationChannelId", payload.optString("channelId", "po"));
        // The deep link extra is added only when it is non-empty, so the service finds it absent
        // rather than blank.
        if (deepLink != null && !deepLink.isEmpty()) intent.putExtra("deepLink", deepLink);
        JSONObject qgPayload = payload.optJSONObject("qgPayload");
        // If qgPayload cannot be turned into a Bundle, the error is logged and the intent goes out
        // without it.
        if (qgPayload != null) {
            try {
                Bundle extras = InAppUtils.toBundle(qgPayload);
                intent.putExtra("qgPayload", extras);
            } catch (JSONException e) {
                Logger.e(e, "qgPayload not readable");
            }
        }
        // Request codes come four to a notification: 0 for the tap, 1 and 2 for the arrows, 3 for
        // delete. Example: id 10 uses codes 40 to 43. With FLAG_UPDATE_CURRENT, a new frame
        // updates the extras of these same PendingIntents.
        return PendingIntent.getService(context, 4 * androidNotificationId() + requestCode, intent, pendingFlags());
    }

    private PendingIntent deleteIntent() {
        Intent intent = new Intent(context, NotificationJobIntentService.class);
        intent.setAction("notification_deleted");
        intent.putExtra("androidNotificationId", androidNotificationId());
        intent.putExtra("androidNotificationChannelId", payload.optString("channelId", "po"));
        // The delete intent carries the original payload as JSON text when one was set, otherwise
        // the current payload.
        intent.putExtra("message", (originalPayload != null ? originalPayload : payload).toString());
        return PendingIntent.getService(context, 4 * androidNotificationId() + 3, intent, pendingFlags());
    }

    /** The message's own id, so that each message has its notification and its frames replace it. */
    private int androidNotificationId() {
        // The int cast keeps only the low 32 bits of a notificationId outside the int range.
        return (int) payload.optLong("notificationId", ANDROID_NOTIFICATION_ID);
    }

    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is added only from API level 23 (M); below that, the flags are
        // FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        return flags;
    }
}
