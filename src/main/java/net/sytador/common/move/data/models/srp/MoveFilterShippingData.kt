/*
 * Gson-mapped shipping filter option pairing a name with a code, plus a selection flag.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterShippingData : Serializable {

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("code")
    var code: String? = ""

    var isSelect = false
}
