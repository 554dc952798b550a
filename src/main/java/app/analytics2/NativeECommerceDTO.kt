package app.analytics2

import com.google.gson.Gson

data class NativeECommerceDTO(
    val url: String,
    val EcommerceStep: String,
    val GAAction: MutableMap<String, Any?>,
    val GAProduct: MutableMap<String, Any?>,
    val GAInfo: MutableMap<String, Any?>,
    val fromWebView: Boolean,
    val dataLakeData: Boolean
) {
    /**
     * Copies through a Gson JSON round trip, so the maps are new instances and their numbers come
     * back as Double.
     */
    fun deepCopy(): NativeECommerceDTO {
        val str = Gson().toJson(this)
        return Gson().fromJson(str, NativeECommerceDTO::class.java)
    }
}
