/*
 * Wraps the filter data parsed from the response's "d" key.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName

data class MoveSearchFilterResponse(

    @SerializedName("d")
    val moveSearchData: MoveFilterData? = MoveFilterData()
)
