package inbox

import android.content.Context
import com.minevel.aiqua.sdk.InAppUtils
import model.Campaign
import org.json.JSONObject

/**
 * An inbox campaign kept for the app's message inbox: its id, active period (ms) and the campaign
 * as received. The inbox is saved whole, keyed by campaign id.
 */
class InboxMessage(
    val notificationId: Long,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val content: JSONObject
) {
    fun toJson(): JSONObject = JSONObject()
        .put("notificationId", notificationId)
        .put("startTime", startTimeMillis)
        .put("endTime", endTimeMillis)
        .put("content", content)

    companion object {
        const val MAX_INBOX_SIZE = 20
        private const val KEY = "aiqInbox"

        @JvmStatic
        fun getAiqInbox(campaign: Campaign): InboxMessage = InboxMessage(
            campaign.notificationId,
            campaign.startTime * 1000L,
            campaign.endTime * 1000L,
            campaign.toJson()
        )

        @JvmStatic
        fun saveInbox(context: Context, messages: Map<String, InboxMessage>) {
            val json = JSONObject()
            for ((id, message) in messages) {
                json.put(id, message.toJson())
            }
            InAppUtils.saveString(KEY, json.toString(), context)
        }
    }
}
