/*
 * A serializable promotion entry that Gson fills from snake_case JSON keys; its string fields
 * cannot be set from outside the class.
 */
package net.sytador.common.data.models.jsonentity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class PromotionItem : Serializable {

    @SerializedName("connect_url")
    var connectUrl: String? = null
        private set

    @SerializedName("gd_no")
    var gdNo: String? = null
        private set

    @SerializedName("image_banner")
    var imageBanner: String? = null
        private set

    @SerializedName("price")
    var price: String? = null
        private set

    @SerializedName("text")
    var text: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    /**
     * Unlike the other fields, it is a val with a false default and is set only from the is_item
     * key.
     */
    @SerializedName("is_item")
    val isItem: Boolean? = false
}
