/*
 * Registers four notification channels on Android 8.0 (API 26) and later, where notifications must
 * name a channel. createAll builds each channel with its own factory and passes it to
 * NotificationManager; on older versions it does nothing. All four channels enable lights. Only
 * the live-shopping channel uses high importance; the other three use default importance.
 */
package app.util2;

import net.sytador.common.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public abstract class NotificationChannels {

    /**
     * Oreo 이상에서 사용될 channelId 만들기 Definition
     */
    private static NotificationChannel createDefaultChannel(Context context){
        // The channel id is fixed, and its visible name comes from the app_name string resource.
        NotificationChannel messageChannel = new NotificationChannel("default_channel_id", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        messageChannel.enableLights(true);
        return messageChannel;
    }

    /**
     * Oreo 이상에서 사용될 channelId 만들기 Definition
     */
    private static NotificationChannel createPhotoChannel(Context context){
        // The fixed ids pho and po come with hard-coded display names rather than string
        // resources.
        NotificationChannel messageChannel = new NotificationChannel("pho", "あなたへのおすすめヘッドアップ通知", NotificationManager.IMPORTANCE_DEFAULT);
        messageChannel.enableLights(true);
        return messageChannel;
    }

    /**
     * Oreo 이상에서 사용될 channelId 만들기 Definition
     */
    private static NotificationChannel createPoChannel(Context context){
        NotificationChannel messageChannel = new NotificationChannel("po", "あなたへのおすすめ通知", NotificationManager.IMPORTANCE_DEFAULT);
        messageChannel.enableLights(true);
        return messageChannel;
    }

    /**
     * Oreo 이상에서 사용될 channelId 만들기 Definition
     */
    private static NotificationChannel createLiveShoppingChannel(Context context){
        // High importance lets this channel's notifications appear as heads-up popups.
        NotificationChannel messageChannel = new NotificationChannel("live_shopping_channel_id", context.getString(R.string.play_live_notification_channel), NotificationManager.IMPORTANCE_HIGH);
        messageChannel.enableLights(true);
        return messageChannel;
    }

    /**
     * Oreo 이상에서 사용될 channelId 만들기 Definition
     */
    public static void createAll(Context context) {
        // Creating a channel whose id already exists does not add a duplicate, so this can run on
        // every launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(createDefaultChannel(context));
            notificationManager.createNotificationChannel(createPhotoChannel(context));
            notificationManager.createNotificationChannel(createPoChannel(context));
            notificationManager.createNotificationChannel(createLiveShoppingChannel(context));
        }
    }


}
