/*
 * Holds a banner's link, image address, text and button label, read by Gson from the annotated
 * JSON keys.
 */
package net.sytador.common.newweb.coupon

import com.google.gson.annotations.SerializedName

class EventBanner(
        @SerializedName("connectURL")
        val connectUrl: String = "",
        @SerializedName("imageURL")
        val imageUrl: String = "",
        @SerializedName("text")
        val text: String = "",
        @SerializedName("buttonText")
        val buttonText: String = ""
)
