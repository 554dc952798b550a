package app.move.mapper

import android.content.Context
import app.media2.VideoItem
import app.util3.ContextUtil

/**
 * Whether a list video may play, from the network and the user's video auto-play setting
 * (AppPreferences.videoAutoPlayState, set from the web settings page).
 */
object AuthModule {

    /** The setting value that turns auto-play off. */
    private const val AUTO_PLAY_OFF = "N"

    /** The setting value that allows auto-play on Wi-Fi only. */
    private const val AUTO_PLAY_WIFI_ONLY = "W"

    /**
     * A play the user asked for: needs a network, and on a mobile network a setting that is not
     * Wi-Fi only.
     */
    fun isAllowedOnMobile(context: Context, preference: String?): Boolean {
        return when (ContextUtil.getNetworkType(context)) {
            "WiFi" -> true
            "Mobile" -> preference != AUTO_PLAY_WIFI_ONLY
            else -> false
        }
    }

    /**
     * An automatic start: the item must be marked auto-play and the setting must not be off, then
     * the network rule of [isAllowedOnMobile] applies.
     */
    fun isAllowed(item: VideoItem, context: Context, preference: String?): Boolean {
        return item.autoPlay && preference != AUTO_PLAY_OFF && isAllowedOnMobile(context, preference)
    }
}
