/*
 * One color choice held as text fields: a hex color string, a code and an image URL.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterColorData : Serializable {
    @SerializedName("hexColor")
    var hexColor: String? = ""

    @SerializedName("code")
    var code: String? = ""

    @SerializedName("imageUrl")
    var imageUrl: String? = ""
}
