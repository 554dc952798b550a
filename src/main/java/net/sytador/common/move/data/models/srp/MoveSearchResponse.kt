/*
 * Wraps the search data under the "d" key, defaulting to an empty MoveSearchData.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName

data class MoveSearchResponse(

    @SerializedName("d")
    val moveSearchData : MoveSearchData = MoveSearchData()
)
