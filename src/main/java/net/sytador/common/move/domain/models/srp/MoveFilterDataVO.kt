/*
 * Gathers the filter kinds a move search can carry, each one nullable, and copies the whole set
 * through a Gson round trip.
 */
package net.sytador.common.move.domain.models.srp

import com.google.gson.Gson
import net.sytador.common.domain.models.module.FilterToggleVO
import java.io.Serializable

data class MoveFilterDataVO(
    val filterToggle: FilterToggleVO?,
    var itemCategoryFilter: MoveFilterItemCategoryVO?,
    var itemBrandFilter: MoveFilterBrandVO?,
    var coupon: MoveFilterItemCategoryVO?,
    var freeShipping: MoveFilterItemCategoryVO?,
    var price: MoveFilterPriceVO?,
    var brand: MoveFilterBrandVO?,
    var color: MoveFilterColorVO?,
    var category: MoveFilterCategoryVO?,
    var attributeDetail: MoveFilterCategoryVO?,
    var shippingFrom: MoveFilterShippingVO?,
    var review: MoveFilterReviewVO? = null,
) : Serializable {
    // Deep copy via a JSON round trip
    fun deepCopy(): MoveFilterDataVO {
        // By default, Gson leaves null filters out of the JSON, so they stay null in the copy.
        val filterDataJson: String = Gson().toJson(this)
        // Gson builds new nested objects, so changes to the copy do not reach this instance.
        return Gson().fromJson(filterDataJson, MoveFilterDataVO::class.java) as MoveFilterDataVO
    }
}
