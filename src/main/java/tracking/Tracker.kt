package tracking

import android.content.Context
import app.state.BadgePosition
import com.minevel.aiqua.sdk.AiquaSdk
import com.minevel.aiqua.sdk.inapp.ui.Direction
import model.Campaign
import org.json.JSONObject

/**
 * Reports what the user does with an in-app campaign (display, close, toggle, clicks) as SDK
 * events carrying the campaign's notificationId.
 */
object Tracker {

    @JvmStatic
    fun logEvent(context: Context, eventName: String, notificationId: Long) {
        trackEvent(context, eventName, notificationId)
    }

    @JvmStatic
    fun trackEvent(context: Context, eventName: String, notificationId: Long) {
        send(context, eventName, JSONObject().put("notificationId", notificationId))
    }

    @JvmStatic
    fun recordClose(context: Context, notificationId: Long) {
        trackEvent(context, "qg_inapp_closed", notificationId)
    }

    /** action is "open" or "close". */
    @JvmStatic
    fun trackToggle(context: Context, notificationId: Long, action: String) {
        send(context, "qg_inapp_toggled", JSONObject().put("notificationId", notificationId).put("action", action))
    }

    /** index is 1-based. */
    @JvmStatic
    fun trackButtonClick(context: Context, notificationId: Long, index: Int, label: String) {
        send(
            context, "qg_inapp_clicked",
            JSONObject().put("notificationId", notificationId).put("buttonIndex", index).put("callToActionText", label)
        )
    }

    @JvmStatic
    fun trackClick(context: Context, campaign: Campaign) {
        val data = JSONObject().put("notificationId", campaign.notificationId)
        if (!campaign.deepLink.isNullOrEmpty()) data.put("deepLink", campaign.deepLink)
        send(context, "qg_inapp_clicked", data)
    }

    /** A tap counts as a click when the campaign leads somewhere. */
    @JvmStatic
    fun shouldTrackClick(campaign: Campaign): Boolean = !campaign.landingPageUrl.isNullOrEmpty()

    /** The side a badge rests on: left for a left position, else right. */
    @JvmStatic
    fun directionOf(position: BadgePosition?): Direction =
        if (position == null || position.toString().startsWith("left")) Direction.LEFT else Direction.RIGHT

    private fun send(context: Context, eventName: String, data: JSONObject) {
        AiquaSdk.getInstance(context).trackEvent(eventName, data)
    }
}
