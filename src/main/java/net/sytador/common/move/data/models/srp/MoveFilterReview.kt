/*
 * Gson-mapped review filter group with an id, a title and a list of review options.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterReview : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("items")
    var items: List<MoveFilterReviewData>? = null

    /**
     * Selection state, false until set; it has no explicit JSON name.
     */
    var isSelect = false
}
