/*
 * Gson model of one popular search keyword, with a new flag and its ranking change as text.
 */
package net.sytador.common.move.data.models.search

import com.google.gson.annotations.SerializedName

class MoveSearchPopular {
    @SerializedName("new")
    var new: Boolean = false

    @SerializedName("keyword")
    var keyword: String? = ""

    @SerializedName("rankingFluctuation")
    var rankingFluctuation: String? = ""
}
