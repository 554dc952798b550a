/*
 * Groups MoveFilterCategoryData entries under one code; items stays null when the JSON omits it.
 */
package net.sytador.common.move.data.models.srp

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@SuppressLint("ParcelCreator")
class MoveFilterCategoryMsData : Serializable {
    @SerializedName("items")
    var items: List<MoveFilterCategoryData>? = null

    @SerializedName("code")
    var code: String? = ""
}
