/*
 * Manages the app's notification channels through NotificationManager, using
 * NotificationManagerCompat only to check whether notifications are enabled. Two fixed channels,
 * "po" and "pho", are created on demand. Sound-specific channels get "AIQUA_" ids, and only those
 * ids may be deleted. A process-wide instance is built lazily by from().
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.minevel.aiqua.sdk.SdkUtils

/**
 * Wraps [NotificationManager] and [NotificationManagerCompat] to manage the "AIQUA_" notification channels.
 */
class NotificationManagerHelper(
    private val manager: NotificationManager,
    private val managerCompat: NotificationManagerCompat
) {
    /**
     * Takes the platform NotificationManager from the context's system services and wraps the same
     * context for the compat checks.
     */
    constructor(context: Context) : this(
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
        NotificationManagerCompat.from(context)
    )

    fun getNotificationChannels(): List<NotificationChannel> = manager.notificationChannels

    fun areNotificationsEnabled(): Boolean = managerCompat.areNotificationsEnabled()

    /**
     * Returns an empty map when notifications are disabled. Otherwise it keys the channels not set
     * to IMPORTANCE_NONE by id, and a later channel with the same id replaces an earlier one.
     */
    fun getChannelsByImportance(): Map<String, NotificationChannel> =
        if ( areNotificationsEnabled() ) {
            getNotificationChannels().filter {it.importance != NotificationManager.IMPORTANCE_NONE}.associateBy { it.id }
        } else emptyMap()

    fun createDefaultChannels() {

        val existingChannelIds = getNotificationChannels().map { it.id }.filter { !it.startsWith("AIQUA_") }.toHashSet()

        // Each fixed channel is created only when its id is not already present, so repeated calls
        // leave existing channels alone.
        if (!existingChannelIds.contains("po")) {
            val personalizedOffers = NotificationChannel(
                "po",
                "Your Personalized Offers",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            manager.createNotificationChannel(personalizedOffers)
        }

        if (!existingChannelIds.contains("pho")) {
            val personalizedHeadsUpOffers = NotificationChannel(
                "pho",
                "Your Personalized Heads Up Offers",
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(personalizedHeadsUpOffers)
        }
    }

    fun cancelNotification(notificationId: Int) {
        manager.cancel(notificationId)
    }

    /**
     * Creates a channel playing [soundUri]; its id is "AIQUA_" followed by a hash of the priority and the sound.
     */
    fun createChannel(soundUri: Uri, highPriority: Boolean): String {
        // High priority selects IMPORTANCE_HIGH and prefix "1", so one sound at two priorities
        // gets two ids. The same inputs always give the same id. Example: sound "x", not high
        // priority, hashes the key "0x".
        val importance = if (highPriority) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
        val prefix = if (highPriority) "1" else "0"

        val inputKey = prefix + soundUri.toString()
        var hashResult: String = SdkUtils.md5Hex(inputKey)
        val channelId = "AIQUA_" + hashResult.toString()
        val channelName = "Offers and Updates"

        val channel = NotificationChannel(channelId, channelName, importance)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // The sound is set on the channel object before it is registered with the manager.
        channel.setSound(soundUri, audioAttributes)
        manager.createNotificationChannel(channel)

        return channelId
    }

    /** Deletes [channelId] only if it is one of the "AIQUA_" channels. */
    fun deleteChannel(channelId: String) {
        if (!channelId.startsWith("AIQUA_")) {
            return  // Leave channels that were not created here
        }

        manager.deleteNotificationChannel(channelId)
    }

    fun removeAiquaNotifications() {
        val activeNotifications = manager.activeNotifications
        // Only active notifications posted with this fixed id are looked at. Their channels go
        // through deleteChannel, which skips ids without the AIQUA_ prefix.
        val notificationsToRemove = activeNotifications.filter { it.id == 281739 }

        for (notification in notificationsToRemove) {
            // Get the channel ID used by the notification
            val channelId = notification.notification.channelId
            // Delete the channel associated with the notification
            deleteChannel(channelId)
        }
    }

    companion object {

        /**
         * Volatile so that an instance published by one thread is seen by the unlocked first check
         * in other threads.
         */
        @Volatile
        private var INSTANCE: NotificationManagerHelper? = null

        @JvmStatic
        fun from(context: Context): NotificationManagerHelper {
            // Double-checked locking: the first caller's context builds the single instance, and
            // contexts passed later are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NotificationManagerHelper(context).also { INSTANCE = it }
            }
        }
    }
}
