/*
 * Root of the search-filter payload: each top-level JSON key fills one section model, and a
 * missing section stays null, so callers must null-check. Sections share types: category and
 * attributeDetail use MoveFilterCategory, brand and itemBrandFilter MoveFilterBrand, and coupon,
 * freeShipping and itemCategoryFilter MoveFilterItemCategory.
 */
package net.sytador.common.move.data.models.srp

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.common.data.models.module.FilterToggle

class MoveFilterData : Serializable {
    @SerializedName("attributeDetail")
    var attributeDetail: MoveFilterCategory? = null

    @SerializedName("brand")
    var brand: MoveFilterBrand? = null

    @SerializedName("category")
    var category: MoveFilterCategory? = null

    @SerializedName("color")
    var color: MoveFilterColor? = null

    @SerializedName("coupon")
    var coupon: MoveFilterItemCategory? = null

    /**
     * Read-only in Kotlin, yet Gson still fills it by reflection during parsing.
     */
    @SerializedName("filterToggle")
    val filterToggle: FilterToggle? = null

    @SerializedName("freeShipping")
    var freeShipping: MoveFilterItemCategory? = null

    @SerializedName("itemBrandFilter")
    var itemBrandFilter: MoveFilterBrand? = null

    @SerializedName("itemCategoryFilter")
    var itemCategoryFilter: MoveFilterItemCategory? = null

    @SerializedName("price")
    var price: MoveFilterPrice? = null

    @SerializedName("review")
    var review: MoveFilterReview? = null

    @SerializedName("shippingFrom")
    var shippingFrom: MoveFilterShipping? = null
}
