/*
 * Serializable wrapper whose single d field holds a MoveFilterAttributesData, created empty by
 * default.
 */
package net.sytador.common.move.data.models.srp

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@SuppressLint("ParcelCreator")
class MoveFilterAttributes : Serializable {
    @SerializedName("d")
    var d: MoveFilterAttributesData? = MoveFilterAttributesData()
}
