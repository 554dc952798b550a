/*
 * Gson-mapped event record with banner image, link, text, title, language and start/end dates,
 * each a mutable nullable String that stays null when its JSON key is absent.
 */
package net.sytador.common.data.models.floatingevent

import com.google.gson.annotations.SerializedName

class EventInfo {
    @SerializedName("image_banner")
    var imageBanner: String? = null
    @SerializedName("connect_url")
    var connectUrl: String? = null
    @SerializedName("text")
    var text: String? = null
    @SerializedName("start_date")
    var startDate: String? = null
    @SerializedName("end_date")
    var endDate: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("language")
    var language: String? = null
}
