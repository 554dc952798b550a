/*
 * Holds four nullable strings that Gson maps to snake_case JSON keys; only itemId and itemCategory
 * can be reassigned.
 */
package analytics2

import com.google.gson.annotations.SerializedName

data class WebEventItem(
    @SerializedName("item_id") var itemId: String? = null,
    @SerializedName("item_category") var itemCategory: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("quantity") val quantity: String? = null,
)
