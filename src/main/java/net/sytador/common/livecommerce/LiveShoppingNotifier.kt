/*
 * Builds and posts live shopping notifications, either a long-text one or one with a large
 * picture, and each one opens the given intent on top of a PushRelayActivity back stack. Instances
 * come only from FACTORY.create. The constructor loads the icons and color and sets up one
 * NotificationCompat.Builder with channel, sound, vibration and priority. Both show methods fill
 * that shared builder with the item's title, message, style and tap intent and then post it, so
 * every call overwrites what the previous call set, including the large icon. The notification id
 * and the pending-intent request code are both derived from the item's id.
 */
package net.sytador.common.livecommerce

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import net.sytador.common.R
import net.sytador.common.activitys.PushRelayActivity
import net.sytador.common.data.models.livecommerce.LiveShoppingData

class LiveShoppingNotifier private constructor(context: Context) {

    companion object FACTORY {
        fun create(context: Context): LiveShoppingNotifier = LiveShoppingNotifier(context)
    }

    private val context: Context = context


    private val iconResId: Int = R.drawable.app_icon_notice_v10



    private val color: Int = ContextCompat.getColor(context, R.color.main_purple)

    private val largeIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.app_icon_v10)

    /**
     * Settings made here apply to every notification; per-item fields are set on each show call
     * and stay on the builder until the next call replaces them.
     */
    private val builder: NotificationCompat.Builder = NotificationCompat.Builder(context)
        .setAutoCancel(true)
        .setSmallIcon(iconResId)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setColor(color)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setChannelId("live_shopping_channel_id")
        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

    private val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The request key is parsed as the request code, 0 when it is null, and a non-numeric key
     * throws. Because of FLAG_UPDATE_CURRENT, a later notification for the same id replaces the
     * extras of the earlier one's tap intent.
     */
    private fun createPendingIntent(intent: Intent, requestKey: String?): PendingIntent {
        val taskStackBuilder = TaskStackBuilder.create(context)
        // Adds the parents declared for PushRelayActivity, so Back from the opened screen goes up
        // that chain instead of leaving the app.
        taskStackBuilder.addParentStack(PushRelayActivity::class.java)
        taskStackBuilder.addNextIntent(intent)
        return taskStackBuilder.getPendingIntent((requestKey ?: "0").toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
    }

    fun showNotification(liveShoppingData: LiveShoppingData, intent: Intent) {
        val style = NotificationCompat.BigTextStyle()
            .setBigContentTitle(liveShoppingData.title)
            .setSummaryText(context.getString(R.string.app_name))
            .bigText(liveShoppingData.message)
        val pendingIntent = createPendingIntent(intent, liveShoppingData.id)
        builder
            .setTicker(liveShoppingData.message)
            .setLargeIcon(largeIcon)
            .setContentTitle(liveShoppingData.title)
            .setContentText(liveShoppingData.message)
            .setContentIntent(pendingIntent)
            .setStyle(style)
        // Items whose ids give the same value from parseLastFourDigits share one notification slot
        // and replace each other.
        notificationManager.notify(AppUtils.parseLastFourDigits(liveShoppingData.id), builder.build())
    }

    fun showBigPictureNotification(liveShoppingData: LiveShoppingData, intent: Intent, bitmap: Bitmap?) {
        val style = NotificationCompat.BigPictureStyle()
            .setBigContentTitle(liveShoppingData.title)
            .setSummaryText(liveShoppingData.message)
            .bigPicture(bitmap)
            .bigLargeIcon(null as Bitmap?)
        val pendingIntent = createPendingIntent(intent, liveShoppingData.id)
        builder
            .setTicker(liveShoppingData.message)
            .setLargeIcon(bitmap)
            .setContentTitle(liveShoppingData.title)
            .setContentText(liveShoppingData.message)
            .setContentIntent(pendingIntent)
            .setStyle(style)
        notificationManager.notify(AppUtils.parseLastFourDigits(liveShoppingData.id), builder.build())
    }
}
