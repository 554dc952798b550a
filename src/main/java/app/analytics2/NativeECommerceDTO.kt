/*
 * Holds one native e-commerce tracking record: its URL, step, nested GA maps and two flags.
 */
package app.analytics2

import com.google.gson.Gson

data class NativeECommerceDto(
    val url: String,
    val ecommerceStep: String,
    val gaAction: MutableMap<String, String>,
    val gaProduct: MutableMap<String, MutableMap<String, String>>,
    val gaInfo: MutableMap<String, String>,
    val fromWebView: Boolean,
    val dataLakeData: Boolean
) {
    fun deepCopy(): NativeECommerceDto {
        // A Gson round trip yields fresh nested maps, unlike the shallow data-class copy().
        val str = Gson().toJson(this)
        return Gson().fromJson(str, NativeECommerceDto::class.java)
    }
}
