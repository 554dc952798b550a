/*
 * Titled filter section whose entries reuse the category entry model MoveFilterCategoryData; id,
 * title and items stay null when absent.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * coupon, freeShipping, itemCategoryFilter
 */
class MoveFilterItemCategory : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("items")
    var items: List<MoveFilterCategoryData>? = null

    @SerializedName("title")
    var title: String? = null
}
