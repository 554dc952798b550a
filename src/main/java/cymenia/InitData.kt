/*
 * Holds the initial page context: identifiers, page types, login state, prices and URL. Fixed
 * defaults fill in the SDK version, user agent, support status and device. fromJson reads
 * snake_case keys with lenient opt getters, so missing keys become placeholder values rather than
 * errors.
 */
package cymenia

import app.state.EventType2
import org.json.JSONException
import org.json.JSONObject

data class InitData(
    var uuid: String?,
    var usid: String?,
    var sid: String? = null,
    val pageTypes: ArrayList<EventType2>,
    val loggedIn: Boolean?,
    val itemPrice: Float?,
    val cartPrice: Float?,
    val url: String? = null,
    val sdkVersion: String = "7.24.0",
    val userAgent: UserAgent = UserAgent(),
    val supportStatus: String = "full",
    val device: String = "app"
) {
    companion object {
        /**
         * The JSONObject constructor throws when the input is not a JSON object.
         */
        @Throws(JSONException::class)
        fun fromJson(initDataString: String): InitData {
            val initData = JSONObject(initDataString)
            // This is null when "page_types" is absent or not an array, which leaves the list
            // empty.
            val jsonPageTypes = initData.optJSONArray("page_types")
            val pageTypes: ArrayList<EventType2> = ArrayList<EventType2>()
            if (jsonPageTypes != null) {
                for (i in 0 until jsonPageTypes.length()) {
                    // Each element is converted to its string form before it is handed to
                    // EventType2.parse.
                    pageTypes.add(EventType2.parse(jsonPageTypes[i].toString()))
                }
            }
            // Missing keys never produce nulls here: optString gives "", optBoolean gives false,
            // and optDouble gives NaN. So a payload without "item_price" yields itemPrice = NaN.
            return InitData(
                uuid = initData.optString("uuid"),
                usid = initData.optString("usid"),
                sid = initData.optString("sid"),
                pageTypes = pageTypes,
                loggedIn = initData.optBoolean("is_login"),
                itemPrice = initData.optDouble("item_price").toFloat(),
                cartPrice = initData.optDouble("cart_price").toFloat(),
                url = initData.optString("url"),
            )
        }
    }
}
