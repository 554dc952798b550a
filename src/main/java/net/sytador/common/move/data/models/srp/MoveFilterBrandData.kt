/*
 * One brand entry of a MoveFilterBrand list; every field is a string that stays empty when its
 * JSON key is missing, though Gson can still write null.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterBrandData : Serializable {
    @SerializedName("nameEn")
    var nameEn: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("reading")
    var reading: String? = ""

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("imageUrl")
    var imageUrl: String? = ""

    @SerializedName("wishYN")
    var wishYN: String? = ""
}
