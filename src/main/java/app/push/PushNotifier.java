/*
 * Turns one push message JSON into an Android notification or a launcher badge update. create
 * stores the context and JSON, and runStoredPush parses it into a PushPayload, builds a relay
 * Intent, may wake the screen, then branches on the message type. Text types post at once, image
 * types load the picture first and post from the load callback, and the background type only saves
 * a badge URL and count. Each show method derives one id from the sequence number and uses it as
 * both the PendingIntent request code and the notification id, so a later push with the same
 * derived id replaces the earlier one.
 */
package app.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.util2.AppUtils;
import app.util2.BitmapRequestData;
import app.util2.FileLogger;
import app.util2.ImageLoader;
import app.util2.ImageType;

import app.util3.CountParser;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.jsonentity.PushMessageInfo;
import net.sytador.common.library.utils.QUtils;

public class PushNotifier {

    /**
     * Flattened view of one push JSON, filled from the Gson-parsed PushMessageInfo with defaults
     * applied. Because it is a non-static inner class, it reads the outer context for the title
     * fallback and can only be built through a PushNotifier instance. When parsing fails, every
     * field except rawJson keeps its Java default, which leaves type null, badgeCount 0 and icon
     * 0.
     */
    public class PushPayload {
        /**
         * Stays null when Gson throws on the input, and then none of the fields below are filled.
         */
        private PushMessageInfo info;
        /**
         * Small-icon resource id; it is set to the custom notification icon only when parsing
         * succeeds.
         */
        public int icon;
        public String actionParam;
        public String type;
        public String subType;

        public String title;
        public String content;
        public String imageUrl;
        public String seqNo;
        public String msgNo;
        public String nationCode;

        public String bgColor;
        public String titleColor;
        public String contentColor;

        /**
         * Options split from oType by '|'.
         */
        public String[] oTypes;
        public String oType;
        public String screenOn;
        public String rawJson;
        /**
         * A value of -1 means the message carried no badge count, and the background branch then
         * does nothing.
         */
        public int badgeCount;

        public PushPayload(String rawJson) {
            this.rawJson = rawJson;

            Gson gson = new Gson();
            info = null;

            // Only JsonSyntaxException and IncompatibleClassChangeError are caught here; other
            // throwables propagate to the caller.
            try {
                info = gson.fromJson(rawJson, PushMessageInfo.class);
            } catch (JsonSyntaxException | IncompatibleClassChangeError e) {
                logging.Logger.d(e);
            }


            // Check null object
            if (info != null) {
                // Falls back to the app name when the message title is null or empty.
                this.title = !TextUtils.isEmpty(info.title) ? info.title : context.getString(R.string.app_name);
                this.content = info.content;

                this.seqNo = info.seqNumber;
                this.msgNo = info.messageNumber;

                this.bgColor = info.backgroundColor;
                this.titleColor = info.titleTextColor;
                this.contentColor = info.contentsTextColor;

                this.icon = R.drawable.noti_custom_icon;
                // Defaults to "JP" and is overwritten only by a non-empty value from the message.
                this.nationCode = "JP";
                if (!TextUtils.isEmpty(info.nationCode)) {
                    this.nationCode = info.nationCode;
                }
                this.actionParam = info.actionParam;

                // An empty message type becomes DEFAULT, so after a successful parse type is never
                // null; runPushMessage2 treats a null type as a failed parse.
                this.type = !TextUtils.isEmpty(info.messageType) ? info.messageType : DEFAULT;
                this.subType = info.subType;

                this.oType = info.oType;
                if (!TextUtils.isEmpty(this.oType)) {
                    // The pipe is escaped because a bare '|' is regex alternation. For example,
                    // "A|SC" becomes ["A", "SC"], which the show methods search for "SC".
                    this.oTypes = oType.split("\\|");
                }

                this.imageUrl = info.imageUrl;
                this.screenOn = info.isScreenOn;
                // An empty badge count is stored as -1; any other text goes through
                // CountParser.parse.
                if (TextUtils.isEmpty(info.badgeCount)) {
                    this.badgeCount = -1;
                } else {
                    this.badgeCount = CountParser.parse(info.badgeCount);
                }
            }
        }
    }

    /**
     * JSON kept from create until runStoredPush processes it.
     */
    String messageJson = null;
    /**
     * Used for resources, system services, preferences and as the PendingIntent owner; PushPayload
     * also reads it.
     */
    Context context = null;
    /**
     * Type codes compared with PushPayload.type to choose the notification layout or the
     * badge-only path.
     */
    private static final String DEFAULT = "DF";
    private static final String BASIC = "BS";
    private static final String SIMPLE_IMAGE = "SI";
    private static final String LARGE_IMAGE = "LI";
    private static final String BACKGROUND_PUSH = "BG";
    /**
     * File logger for incoming push JSON; runPushMessage2 checks it for null before use.
     */
    private FileLogger logger;

    /**
     * Private, so instances come only from create.
     */
    private PushNotifier(Context context, String json) {
        messageJson = json;
        this.context = context;
        logger = FileLogger.create(context, "SytadorPushLog");
    }


    /**
     * Nothing is parsed or shown until runStoredPush is called on the returned instance.
     */
    public static PushNotifier create(Context context, String json) {
        return new PushNotifier(context, json);
    }

    /**
     * Parses the JSON and dispatches on the payload type. Empty input and unparseable JSON (null
     * type) return without any notification, and an unknown type passes every branch and shows
     * nothing.
     */
    private void runPushMessage2(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (logger != null) {
            logger.log(true, true, "TotalMessageHelper", Log.INFO, "runPushMessage() --> %s", json);
        }

        PushPayload payload = new PushPayload(json);
        if (payload.type == null) {
            return;
        }
        // Every notification opens PushRelayActivity through this one Intent. NEW_TASK allows the
        // start from a non-activity context, and CLEAR_TOP with SINGLE_TOP reuses a running
        // instance instead of stacking another.
        Intent intent = new Intent(context, PushRelayActivity.class);

        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // The same Intent object, with these extras, is handed to whichever show method runs.
        intent.putExtra("seqNo", payload.seqNo);
        intent.putExtra("msgNo", payload.msgNo);
        intent.putExtra("nationCode", payload.nationCode);

        // Runs before the type branch, so the screen is woken even when the image branch posts
        // later from its callback.
        wakeScreenIfNeeded(payload);

        // Start handle different type of notification
        if (payload.type.equals(DEFAULT)) {
            showDefaultNotification(payload, intent);
        } else if (payload.type.equals(BASIC)) {
            showBigTextNotification(payload, intent, null);
        } else if (payload.type.equals(SIMPLE_IMAGE) || payload.type.equals(LARGE_IMAGE)) {
            // The image load is asynchronous, so the notification is posted from the target's
            // callbacks; an exception while setting up the request falls back to the default text
            // notification.
            try {
                BitmapRequestData request = new BitmapRequestData(payload.imageUrl, context,
                        ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL),
                        new com.bumptech.glide.request.target.CustomTarget() {
                            public void onBitmapReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition transition) {
                                // SIMPLE_IMAGE with no subType uses the custom big-text layout
                                // carrying the picture, and with a subType it uses the big-picture
                                // style; LARGE_IMAGE uses the full custom image layout.
                                if (payload.type.equals(SIMPLE_IMAGE)) {
                                    if (TextUtils.isEmpty(payload.subType)) {
                                        showBigTextNotification(payload, intent, bitmap);
                                    } else {
                                        showBigPictureNotification(payload, intent, bitmap);
                                    }
                                } else if (payload.type.equals(LARGE_IMAGE)) {
                                    showLargeImageNotification(payload, intent, bitmap);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // A failed download still notifies, using the text-only default
                                // layout.
                                showDefaultNotification(payload, intent);
                            }

                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                // The resource arrives untyped; it is cast to Bitmap and routed
                                // through onBitmapReady.
                                onBitmapReady((Bitmap) resource, transition);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                // Clearing the load also falls back to the default notification.
                                showDefaultNotification(payload, intent);
                            }
                        }
                );
                ImageLoader.loadFromRequest(request);
            } catch (Exception e) {
                showDefaultNotification(payload, intent);
            }
        } else if (payload.type.equals(BACKGROUND_PUSH)) {

            // Without a badge count, the background message is ignored entirely.
            if (payload.badgeCount == -1) {
                return;
            }

            if (payload.actionParam != null && payload.actionParam.contains(",")) {
                String[] array = payload.actionParam.split(",");
                if (array.length == 2) {
                    String actionParam = array[1];
                }
            }

            // The stored login key is added only when the message has no sequence number;
            // otherwise an empty key is passed.
            String loginKey = "";
            if (TextUtils.isEmpty(payload.seqNo)) {
                LoginPreferences loginPreferences = LoginPreferences.getInstance(context);
                loginKey = loginPreferences.getLoginKeyValue();
            }
            // The badge URL is built from the site URL, message number, sequence number and login
            // key, saved in preferences, and only then is the launcher badge count set.
            String url = QUtils.getPushUrl(AppInitializer.resourceInfo.getWebSiteUrl(), payload.msgNo, payload.seqNo, loginKey);
            AppPreferences.getInstance(context).setLauncherBadgeUrl(url);
            AppUtils.updateBadgeCount(context, payload.badgeCount);
        }
    }

    // Briefly wakes the screen when it is off and the push asks for it.
    private void wakeScreenIfNeeded(PushPayload payload) {
        // payload.type is non-null here because runPushMessage2 returns on a null type. Background
        // messages never wake the screen; any other message wakes it only when screenOn is "Y" in
        // any letter case and AppUtils.isScreenOn2 reports the screen off.
        if (payload != null && !payload.type.equals(BACKGROUND_PUSH) && !AppUtils.isScreenOn2(context) && !TextUtils.isEmpty(payload.screenOn) && payload.screenOn.equalsIgnoreCase("Y")) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time; releasing right after
            // leaves the normal screen timeout to turn it off again.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, context.getClass().getName());
            if (wakeLock != null) {
                wakeLock.acquire();
                wakeLock.release();
            }
        }
    }


    /**
     * Prefixes '#' so Color.parseColor accepts bare hex, e.g. "FF0000" becomes "#FF0000". A '#'
     * anywhere in the string counts, not only at the start, and a null input throws, so callers
     * test for empty first.
     */
    public String withHash(String input) {
        if (!input.contains("#")) {
            input = "#" + input;
        }
        return input;
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents on recent Android targets. FLAG_UPDATE_CURRENT
     * makes a later call with the same request code and an equal intent overwrite the extras, so a
     * tap opens with the newest seqNo and msgNo.
     */
    public PendingIntent createPendingIntent(int seq, Intent notifyIntent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, seq,
                notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Processes the JSON passed to create; calling it again repeats the whole flow and reposts
     * under the same derived id.
     */
    public void runStoredPush() {
        runPushMessage2(messageJson);
    }

    /**
     * Posts a plain big-text notification with no custom layout and no downloaded image; every
     * image-load failure path lands here too.
     */
    public void showDefaultNotification(PushPayload payload, Intent intent) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(payload.title);
        bigTextStyle.setSummaryText(context.getString(R.string.app_name));
        bigTextStyle.bigText(payload.content);

        // The same derived id is used again for notify below, which keeps the PendingIntent
        // request code and the notification id paired.
        PendingIntent pendingIntent = createPendingIntent(AppUtils.parseLastFourDigits(payload.seqNo), intent);
        // The "SC" option lowers it to PRIORITY_LOW.
        int priority = NotificationCompat.PRIORITY_MAX;

        // The length check matters because an oType of "|" splits into an empty array, which keeps
        // PRIORITY_MAX.
        if (payload.oTypes != null && payload.oTypes.length > 0) {
            List<String> oTypes = Arrays.asList(payload.oTypes);
            if (oTypes.contains("SC")) {
                priority = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(payload.icon)
                .setTicker(payload.content)
                .setContentTitle(payload.title)
                .setContentText(payload.content)
                .setContentIntent(pendingIntent)
                .setPriority(priority)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId("default_channel_id")
                .setStyle(bigTextStyle);

        {
            // Applies the accent colour, the app's push icon as large icon, default vibration and
            // the default notification sound.
            builder.setColor(ContextCompat.getColor(context, R.color.keycolor_green));
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.qoo10_push_noti_icon));
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(AppUtils.parseLastFourDigits(payload.seqNo), builder.build());
        }
    }


    /**
     * Posts the downloaded picture in the expandable big-picture style, with the message content
     * as summary text.
     */
    public void showBigPictureNotification(PushPayload payload, Intent intent, Bitmap bitmap) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(payload.title);
        bigPictureStyle.setSummaryText(payload.content);
        bigPictureStyle.bigPicture(bitmap);

        PendingIntent pendingIntent = createPendingIntent(AppUtils.parseLastFourDigits(payload.seqNo), intent);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view_defalut);
        // The same "SC" option check as the default notification lowers the priority to
        // PRIORITY_LOW.
        int priority = NotificationCompat.PRIORITY_MAX;
        if (payload.oTypes != null && payload.oTypes.length > 0) {
            List<String> oTypes = Arrays.asList(payload.oTypes);
            if (oTypes.contains("SC")) {
                priority = NotificationCompat.PRIORITY_LOW;
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(payload.icon)
                .setTicker(payload.content)
                .setContentTitle(payload.title)
                .setContentText(payload.content)
                .setContentIntent(pendingIntent)
                .setPriority(priority)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId("default_channel_id")
                .setStyle(bigPictureStyle);

        builder.setColor(ContextCompat.getColor(context, R.color.keycolor_green));

        remoteViews.setTextViewText(R.id.remote_title, payload.title);
        remoteViews.setTextViewText(R.id.remote_message, payload.content);

        if (bitmap != null) {
            remoteViews.setViewVisibility(R.id.remote_open_img, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.remote_open_img, bitmap);
        }

        {
            Bitmap notificationIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.qoo10_push_noti_icon);
            remoteViews.setImageViewBitmap(R.id.remote_qoo10_icon, notificationIcon);
            // The downloaded picture doubles as the collapsed large icon.
            builder.setLargeIcon(bitmap);
        }

        if (net.sytador.common.data.preference.AppPreferences.getInstance(context).isShowPushDate()) {
            Calendar calendar = Calendar.getInstance();
            int month   = calendar.get(Calendar.MONTH) + 1;
            int day     = calendar.get(Calendar.DAY_OF_MONTH);
            int hour    = calendar.get(Calendar.HOUR_OF_DAY);
            int minute  = calendar.get(Calendar.MINUTE);
            String date = String.format("%s/%s %02d:%02d", month, day, hour, minute);
            remoteViews.setTextViewText(R.id.remote_date, date);
        }

        try {
            if (!TextUtils.isEmpty(payload.titleColor))
                remoteViews.setTextColor(R.id.remote_title, Color.parseColor(withHash(payload.titleColor)));
            if (!TextUtils.isEmpty(payload.contentColor))
                remoteViews.setTextColor(R.id.remote_message, Color.parseColor(withHash(payload.contentColor)));
            if (!TextUtils.isEmpty(payload.bgColor))
                remoteViews.setInt(R.id.layout_root, "setBackgroundColor", Color.parseColor(withHash(payload.bgColor)));
        } catch (IllegalArgumentException e) {
            logging.Logger.d(e);
        }

        {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        // Any exception from building or posting is logged rather than thrown back into the image
        // callback.
        try {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(AppUtils.parseLastFourDigits(payload.seqNo), builder.build());
            }
        } catch (Exception e) {
            logging.Logger.d(e);
            logging.Logger.d(e);
        }
    }

    /**
     * Posts a notification whose content is the custom image layout; no title or text is set on
     * the builder, so what appears comes from the layout.
     */
    public void showLargeImageNotification(PushPayload payload, Intent intent, Bitmap bitmap) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view_large_image);

        int priority = NotificationCompat.PRIORITY_MAX;
        if (payload.oTypes != null && payload.oTypes.length > 0) {
            List<String> oTypes = Arrays.asList(payload.oTypes);
            if (oTypes.contains("SC")) {
                priority = NotificationCompat.PRIORITY_LOW;
            }
        }

        PendingIntent pendingIntent = createPendingIntent(AppUtils.parseLastFourDigits(payload.seqNo), intent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(payload.icon)
                .setTicker(payload.content)
                .setContentIntent(pendingIntent)
                .setPriority(priority)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId("default_channel_id")
                .setContent(remoteViews);

        // The RemoteViews is edited after setContent; this still takes effect because the builder
        // keeps the same object until build() below.
        remoteViews.setImageViewBitmap(R.id.noti_image, bitmap);

        if (net.sytador.common.data.preference.AppPreferences.getInstance(context).isShowPushDate()) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence +1. Month and day use %s and stay unpadded while
            // hour and minute are zero-padded, so 5 March 09:07 prints as "3/5 09:07".
            int month   = calendar.get(Calendar.MONTH) + 1;
            int day     = calendar.get(Calendar.DAY_OF_MONTH);
            int hour    = calendar.get(Calendar.HOUR_OF_DAY);
            int minute  = calendar.get(Calendar.MINUTE);
            String date = String.format("%s/%s %02d:%02d", month, day, hour, minute);
            remoteViews.setTextViewText(R.id.noti_date, date);
        }

        {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(AppUtils.parseLastFourDigits(payload.seqNo), builder.build());
        }
    }

    /**
     * Posts the custom text layout with a big-text style. It serves BASIC messages with no picture
     * and SIMPLE_IMAGE messages without a subType, where the bitmap appears in the layout and as
     * the large icon.
     */
    public void showBigTextNotification(PushPayload payload, Intent intent, Bitmap bitmap) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(payload.title);
        bigTextStyle.setSummaryText(context.getString(R.string.app_name));
        bigTextStyle.bigText(payload.content);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remote_view_defalut);
        PendingIntent pendingIntent = createPendingIntent(AppUtils.parseLastFourDigits(payload.seqNo), intent);
        int priority = NotificationCompat.PRIORITY_MAX;
        if (payload.oTypes != null && payload.oTypes.length > 0) {
            List<String> oTypes = Arrays.asList(payload.oTypes);
            if (oTypes.contains("SC")) {
                priority = NotificationCompat.PRIORITY_LOW;
            }
        }

        // Sets both a big-text style and a custom content view; the RemoteViews is filled in
        // below, before build() reads it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(payload.icon)
                .setTicker(payload.content)
                .setContentTitle(payload.title)
                .setContentText(payload.content)
                .setContentIntent(pendingIntent)
                .setPriority(priority)
                .setStyle(bigTextStyle)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId("default_channel_id")
                .setContent(remoteViews);

        builder.setColor(ContextCompat.getColor(context, R.color.keycolor_green));

        remoteViews.setTextViewText(R.id.remote_title, payload.title);
        remoteViews.setTextViewText(R.id.remote_message, payload.content);

        // Decoded once and reused as the large icon when no picture was loaded.
        Bitmap notificationIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.qoo10_push_noti_icon);
        remoteViews.setImageViewBitmap(R.id.remote_qoo10_icon, notificationIcon);

        if (net.sytador.common.data.preference.AppPreferences.getInstance(context).isShowPushDate()) {

            Calendar calendar = Calendar.getInstance();
            int month   = calendar.get(Calendar.MONTH) + 1;
            int day     = calendar.get(Calendar.DAY_OF_MONTH);
            int hour    = calendar.get(Calendar.HOUR_OF_DAY);
            int minute  = calendar.get(Calendar.MINUTE);

            String date = String.format("%s/%s %02d:%02d", month, day, hour, minute);
            remoteViews.setTextViewText(R.id.remote_date, date);
        }
        
        // Colours may come with or without '#'. A value Color.parseColor rejects throws
        // IllegalArgumentException, which is logged and skips the remaining settings; for example,
        // a bad title colour leaves the content and background colours unset.
        try {
            if (!TextUtils.isEmpty(payload.titleColor))
                remoteViews.setTextColor(R.id.remote_title, Color.parseColor(withHash(payload.titleColor)));
            if (!TextUtils.isEmpty(payload.contentColor))
                remoteViews.setTextColor(R.id.remote_message, Color.parseColor(withHash(payload.contentColor)));
            if (!TextUtils.isEmpty(payload.bgColor))
                remoteViews.setInt(R.id.layout_root, "setBackgroundColor", Color.parseColor(withHash(payload.bgColor)));
        } catch (IllegalArgumentException e) {
            logging.Logger.d(e);
        }

        // A loaded picture is made visible in the layout and used as the large icon; otherwise the
        // app icon decoded above is the large icon.
        if (bitmap != null) {
            remoteViews.setViewVisibility(R.id.remote_open_img, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.remote_open_img, bitmap);
            builder.setLargeIcon(bitmap);
        } else {
            builder.setLargeIcon(notificationIcon);
        }

        {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(AppUtils.parseLastFourDigits(payload.seqNo), builder.build());
        }
    }
}
