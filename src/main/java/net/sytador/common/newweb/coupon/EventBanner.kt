package net.sytador.common.newweb.coupon

import com.google.gson.annotations.SerializedName

/**
 * Empty-string defaults mean a missing JSON key yields "" rather than null.
 */
class EventBanner(
        @SerializedName("connectURL")
        val eventUrl: String = "",
        @SerializedName("imageURL")
        val eventBannerImageUrl: String = "",
        @SerializedName("text")
        val eventText: String = "",
        @SerializedName("buttonText")
        val buttonText: String = ""
)
