/*
 * Turns a broadcast carrying a LiveShoppingData into a user notification and then drops that item
 * from the stored reminder list. onReceive reads the item, builds an Intent for PushRelayActivity
 * holding the item's URL, and shows either a big-picture notification (once the image loads) or a
 * plain one. BitmapLoadTarget carries the notifier, item and Intent into the asynchronous image
 * load so the notification can be posted later. The stored list, minus this item, is then
 * serialized and handed to LiveShoppingAlarmScheduler.cancelAlarm together with the item's id.
 */
package net.sytador.common.livecommerce

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.google.gson.Gson
import net.sytador.common.activitys.PushRelayActivity
import net.sytador.common.data.models.livecommerce.LiveShoppingData
import net.sytador.common.data.preference.AppPreferences
import app.util2.BitmapRequestData
import app.util2.ConditionUtils
import app.util2.ImageLoader

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The extra lookup differs by API level, and a missing or wrong-typed extra ends the call
        // without posting a notification or touching the stored list.
        val contentsData = if (ConditionUtils.isAtLeastTiramisu()) {
            intent.getSerializableExtra("liveShoppingData", LiveShoppingData::class.java)
        } else {
            intent.getSerializableExtra("liveShoppingData") as? LiveShoppingData
        } ?: return

        val notifyManager = LiveShoppingNotifier.FACTORY.create(context)
        // A null URL is passed on as an empty string extra rather than being left out.
        val pendingIntent = buildPushRelayIntent(context, contentsData.url ?: "")
        val alarmScheduler = LiveShoppingAlarmScheduler()

        try {
            if (!contentsData.imageUrl.isNullOrEmpty())
                // The notification is posted later by BitmapLoadTarget, so onReceive continues
                // before the image arrives; any exception thrown while starting the load falls
                // back to a plain notification.
                ImageLoader.loadFromRequest(BitmapRequestData(contentsData.imageUrl, context, null, BitmapLoadTarget(notifyManager, contentsData, pendingIntent)))
            else notifyManager.showNotification(contentsData, pendingIntent)
        } catch (ex: Exception) {
            notifyManager.showNotification(contentsData, pendingIntent)
        }
        val liveNotiList = AppPreferences.getInstance(context).getLiveLocalList()
        // Every stored entry with this id is removed, so duplicates are dropped together.
        liveNotiList?.removeIf { it.id == contentsData.id }

        // A null id is passed as "0"; the remaining list goes out as JSON.
        alarmScheduler.cancelAlarm(contentsData.id ?: "0", context, Gson().toJson(liveNotiList))
    }

    private fun buildPushRelayIntent(context: Context, liveCommerceUrl: String): Intent {
        val intent = Intent(context, PushRelayActivity::class.java)
        intent.apply {
            putExtra("liveCommerceUrl",liveCommerceUrl)
        }
        return intent
    }

    /**
     * Glide target whose callbacks each post a notification: a big-picture one with the loaded
     * bitmap, and a plain one when the load fails or is cleared.
     */
    class BitmapLoadTarget(
        private val notifyManager: LiveShoppingNotifier,
        private val contentsData: LiveShoppingData,
        private val intent: Intent
    ) : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            notifyManager.showBigPictureNotification(contentsData, intent, resource)
        }

        override fun onLoadCleared(errorDrawable: Drawable?) {
            notifyManager.showNotification(contentsData, intent)
        }

        override fun onLoadFailed(placeholder: Drawable?) {
            notifyManager.showNotification(contentsData, intent)
        }
    }
}
