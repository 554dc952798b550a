/*
 * Category filter section: lc holds MoveFilterCategoryData entries directly, while mc and sc hold
 * MoveFilterCategoryMsData groups, each wrapping more such entries under a code.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoveFilterCategory : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("lc")
    var lc: List<MoveFilterCategoryData>? = null

    @SerializedName("mc")
    var mc: List<MoveFilterCategoryMsData>? = null

    @SerializedName("sc")
    var sc: List<MoveFilterCategoryMsData>? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * Stays "N" unless JSON supplies a value.
     */
    @SerializedName("default_search_yn")
    var defaultSearchYn: String? = "N"

    @SerializedName("items")
    var items: List<MoveFilterAttrData>? = emptyList()
}
