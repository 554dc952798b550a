package model

import app.state.BadgePosition
import org.json.JSONArray
import org.json.JSONObject

/**
 * One in-app campaign as the server sends it, with the display state kept on the device
 * (shown, displayHistory in epoch ms, closePermanent), saved and restored through toJson/fromJson.
 * startTime/endTime are in seconds.
 */
class Campaign(private val json: JSONObject) {
    val notificationId: Long = json.optLong("notificationId")
    val messageNo: Int = json.optInt("messageNo")
    val campaignType: Int = json.optInt("campaignType", -1)
    val startTime: Long = json.optLong("startTime")
    val endTime: Long = json.optLong("endTime")
    val showOnce: Boolean = json.optBoolean("showOnce")
    val maxNumTimesToShow: Int = json.optInt("maxNumTimesToShow", -1)
    val cycle: Int = json.optInt("cycle")
    val intervalMinutes: Long = json.optLong("intervalMinutes")
    val frequency: Int = json.optInt("frequency")
    val closeDelaySeconds: Int = json.optInt("closeDelaySeconds")
    val receiptRequired: Boolean = json.optBoolean("receiptRequired")
    val sizeDp: Int = json.optInt("sizeDp")
    val mainImageUrl: String? = json.optString("mainImageUrl").ifEmpty { null }
    val landingPageUrl: String? = json.optString("landingPageUrl").ifEmpty { null }
    val conditionGroup: ConditionGroup = ConditionGroup.fromJson(json.optJSONObject("conditionGroup"))
    val precondition: Precondition? = json.optJSONObject("precondition")?.let { Precondition.fromJson(it) }
    val creative: Creative? = Creative.fromJson(json.optJSONObject("creative"))
    /** The creative studio interaction a creative-studio campaign loads. */
    val creativeStudio: CreativeStudio? = CreativeStudio.fromJson(json.optJSONObject("creativeStudio"))
    /** The page an HTML campaign shows. */
    val html: String = json.optString("html")
    /** 1: the badge has a message bubble beside it (messageText). */
    val layoutType: Int = json.optInt("layoutType")
    val messageText: String = json.optString("messageText")
    val showsCloseButton: Boolean = json.optBoolean("showsCloseButton")
    val showMessageCloseButtons: Boolean = json.optBoolean("showMessageCloseButtons")
    val isBackgroundDimmed: Boolean = json.optBoolean("isBackgroundDimmed")
    val isExpandable: Boolean = json.optBoolean("isExpandable")
    /** The view opens (expands) as soon as its page is loaded. */
    val isOpenOnLoad: Boolean = json.optBoolean("isOpenOnLoad")
    val isAutoDismiss: Boolean = json.optBoolean("isAutoDismiss")
    val isDismissOnClose: Boolean = json.optBoolean("isDismissOnClose")
    val isDismissOnClick: Boolean = json.optBoolean("isDismissOnClick")
    val openLandingPageOnClick: Boolean = json.optBoolean("openLandingPageOnClick")
    /** Collapsing the badge's message also closes the campaign. */
    val closeOnCollapse: Boolean = json.optBoolean("closeOnCollapse")

    var shown: Boolean = json.optBoolean("shown")
    var closePermanent: Boolean = json.optBoolean("closePermanent")
    val displayHistory: MutableList<Long> = ArrayList<Long>().also { list ->
        json.optJSONArray("displayHistory")?.let { for (i in 0 until it.length()) list.add(it.getLong(i)) }
    }
    var topMargin: Float = json.optDouble("topMargin", 0.0).toFloat()
    var badgePosition: BadgePosition? = null
    var expandStatus: Boolean = json.optBoolean("expandStatus")
    /** The side the user last dragged the badge to ("topLeft" / "topRight"). */
    var badgeSide: String? = json.optString("badgeSide").ifEmpty { null }
    /** The deep link the campaign's page asked to open last (reported with its click). */
    var deepLink: String? = null

    fun toJson(): JSONObject {
        val out = JSONObject(json.toString())
        out.put("shown", shown)
        out.put("closePermanent", closePermanent)
        out.put("displayHistory", JSONArray(displayHistory))
        out.put("topMargin", topMargin.toDouble())
        out.put("expandStatus", expandStatus)
        out.put("badgeSide", badgeSide)
        return out
    }

    fun clone(): Campaign = fromJson(toJson()).also { it.badgePosition = badgePosition }

    override fun toString(): String = "Campaign($notificationId, type=$campaignType, messageNo=$messageNo)"

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): Campaign = Campaign(json)
    }
}

/** One entry of the server's in-app answer. */
class CampaignEntry(val campaign: Campaign)

/** The server's "inapp" object: its campaigns under "campaigns". */
class CampaignResponse(val entries: List<CampaignEntry>) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): CampaignResponse {
            val array = json.optJSONArray("campaigns") ?: JSONArray()
            val entries = ArrayList<CampaignEntry>()
            for (i in 0 until array.length()) {
                entries.add(CampaignEntry(Campaign.fromJson(array.getJSONObject(i))))
            }
            return CampaignResponse(entries)
        }
    }
}
