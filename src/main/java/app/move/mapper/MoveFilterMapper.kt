/*
 * Converts search-result filter data models into view objects, starting from
 * MoveFilterData.toFilterDataVO, which hands each present section to a section mapper that in turn
 * maps its item list through a per-item mapper. Null sections and null item lists stay null, while
 * most leaf string fields go from nullable to non-null through orEmpty. Several section types
 * share one mapper, so coupon and free-shipping data go through the item-category path and
 * attribute details through the category path. A separate path turns a category list plus a
 * selected code into selectable category items. The mappers keep no state, so they can be called
 * in any order.
 */
package app.move.mapper

import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.domain.models.module.FilterToggleVO
import net.sytador.common.move.data.models.MoveCategoryData
import net.sytador.common.move.data.models.MoveCategoryListData
import net.sytador.common.move.data.models.srp.MoveFilterAttrData
import net.sytador.common.move.data.models.srp.MoveFilterAttrList
import net.sytador.common.move.data.models.srp.MoveFilterAttributesData
import net.sytador.common.move.data.models.srp.MoveFilterBrand
import net.sytador.common.move.data.models.srp.MoveFilterBrandData
import net.sytador.common.move.data.models.srp.MoveFilterCategory
import net.sytador.common.move.data.models.srp.MoveFilterCategoryData
import net.sytador.common.move.data.models.srp.MoveFilterCategoryMsData
import net.sytador.common.move.data.models.srp.MoveFilterColor
import net.sytador.common.move.data.models.srp.MoveFilterColorData
import net.sytador.common.move.data.models.srp.MoveFilterData
import net.sytador.common.move.data.models.srp.MoveFilterItemCategory
import net.sytador.common.move.data.models.srp.MoveFilterPrice
import net.sytador.common.move.data.models.srp.MoveFilterPriceData
import net.sytador.common.move.data.models.srp.MoveFilterReview
import net.sytador.common.move.data.models.srp.MoveFilterReviewData
import net.sytador.common.move.data.models.srp.MoveFilterShipping
import net.sytador.common.move.data.models.srp.MoveFilterShippingData
import net.sytador.common.move.domain.models.srp.MoveFilterAttrDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterAttrListVO
import net.sytador.common.move.domain.models.srp.MoveFilterAttributesVO
import net.sytador.common.move.domain.models.srp.MoveFilterBrandDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterBrandVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryMsDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterCategoryVO
import net.sytador.common.move.domain.models.srp.MoveFilterColorDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterColorVO
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterItemCategoryVO
import net.sytador.common.move.domain.models.srp.MoveFilterPriceDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterPriceVO
import net.sytador.common.move.domain.models.srp.MoveFilterReviewDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterReviewVO
import net.sytador.common.move.domain.models.srp.MoveFilterShippingDataVO
import net.sytador.common.move.domain.models.srp.MoveFilterShippingVO

/**
 * Holds only extension functions, so callers bring them into scope with an import of its members
 * or a with(MoveFilterMapper) block before calling them on data models.
 */
object MoveFilterMapper {

    /**
     * Each section is mapped only when present, and a missing section stays null in the view
     * object rather than becoming an empty section, so consumers must still check for null. Coupon
     * and freeShipping reuse the item-category mapper and attributeDetail reuses the category
     * mapper, so they come out in those sections' view types.
     */
    fun MoveFilterData.toFilterDataVO(): MoveFilterDataVO =
        MoveFilterDataVO(
            filterToggle = filterToggle?.toToggleVO(),
            itemCategoryFilter = itemCategoryFilter?.toItemCategoryVO(),
            itemBrandFilter = itemBrandFilter?.toBrandVO(),
            coupon = coupon?.toItemCategoryVO(),
            freeShipping = freeShipping?.toItemCategoryVO(),
            price = price?.toPriceVO(),
            brand = brand?.toBrandVO(),
            color = color?.toColorVO(),
            category = category?.toCategoryVO(),
            attributeDetail = attributeDetail?.toCategoryVO(),
            shippingFrom = shippingFrom?.toShippingVO(),
            review = review?.toReviewVO()
        )

    /**
     * Copies id and title unchanged, keeping their nullability, and fills the fourth constructor
     * parameter with a fixed false regardless of the input. A null items list stays null and an
     * empty one maps to an empty list.
     */
    fun MoveFilterItemCategory.toItemCategoryVO(): MoveFilterItemCategoryVO =
        MoveFilterItemCategoryVO(
            items = items?.map { it.toCategoryDataVO() },
            id = id,
            title = title,
            false
        )

    /**
     * Unlike the other section mappers, this one forces id, title and defaultSearchYn to non-null.
     * The lc level maps straight to category items, mc and sc go through the code-grouped mapper,
     * and items become attribute groups.
     */
    fun MoveFilterCategory.toCategoryVO(): MoveFilterCategoryVO =
        MoveFilterCategoryVO(
            lc = lc?.map { it.toCategoryDataVO() },
            mc = mc?.map { it.toCategoryMsDataVO() },
            sc = sc?.map { it.toCategoryMsDataVO() },
            id = id.orEmpty(),
            title = title.orEmpty(),
            defaultSearchYn = defaultSearchYn.orEmpty(),
            items = items?.map { it.toAttrDataVO() }
        )

    /**
     * Wraps each code group's items in a fresh mutable list, so later edits to the view list leave
     * the source list alone; a null items list stays null rather than becoming an empty mutable
     * list.
     */
    fun MoveFilterCategoryMsData.toCategoryMsDataVO(): MoveFilterCategoryMsDataVO =
        MoveFilterCategoryMsDataVO(
            code = code.orEmpty(),
            items = items?.map { it.toCategoryDataVO() }?.toMutableList()
        )

    /**
     * mappingGroup is copied into a new mutable list for the same reason. subCategory, attributes
     * and attrArr are never read from the input: each call starts them empty, with the two
     * ArrayLists created per call so no two view objects share one instance.
     */
    fun MoveFilterCategoryData.toCategoryDataVO(): MoveFilterCategoryDataVO =
        MoveFilterCategoryDataVO(
            mappingGroup = mappingGroup?.toMutableList(),
            categoryCode = categoryCode.orEmpty(),
            categoryName = categoryName.orEmpty(),
            resultCount = resultCount.orEmpty(),
            connectUrl = connectUrl.orEmpty(),
            parentCategoryCode = parentCategoryCode.orEmpty(),
            categoryType = categoryType.orEmpty(),
            priority = priority.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            subCategory = emptyList(),
            attributes = ArrayList(),
            attrArr = ArrayList()
        )

    /**
     * Maps the attribute list through toAttrListVO and always passes false and 0 as the last two
     * positional parameters, whatever the input holds.
     */
    fun MoveFilterAttrData.toAttrDataVO(): MoveFilterAttrDataVO =
        MoveFilterAttrDataVO(
            name = name.orEmpty(),
            attributes = attributes?.map { it.toAttrListVO() },
            false,
            0
        )

    /**
     * Recurses into nested items, so a tree of attribute values is mapped to the same depth as the
     * input; recursion stops at any node whose items is null, and an empty list yields an empty
     * list without further calls.
     */
    fun MoveFilterAttrList.toAttrListVO(): MoveFilterAttrListVO =
        MoveFilterAttrListVO(
            name = name.orEmpty(),
            value = value.orEmpty(),
            items = items?.map { it.toAttrListVO() },
            false
        )

    /**
     * Reuses toAttrDataVO for each item, so every nested attribute group gets the same fixed false
     * and 0.
     */
    fun MoveFilterAttributesData.toAttributesVO(): MoveFilterAttributesVO =
        MoveFilterAttributesVO(
            id = id.orEmpty(),
            title = title.orEmpty(),
            items = items?.map { it.toAttrDataVO() },
            false
        )

    /**
     * Brand, color and price sections pass id and title through as they are and take no extra
     * flag, unlike the item-category, review and shipping sections.
     */
    fun MoveFilterBrand.toBrandVO(): MoveFilterBrandVO =
        MoveFilterBrandVO(
            items = items?.map { it.toBrandDataVO() },
            id = id,
            title = title
        )

    /**
     * All six fields become non-null; a brand with no wishYN value, for instance, gets empty text
     * rather than null.
     */
    fun MoveFilterBrandData.toBrandDataVO(): MoveFilterBrandDataVO =
        MoveFilterBrandDataVO(
            nameEn = nameEn.orEmpty(),
            name = name.orEmpty(),
            reading = reading.orEmpty(),
            code = code.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            wishYN = wishYN.orEmpty()
        )

    fun MoveFilterColor.toColorVO(): MoveFilterColorVO =
        MoveFilterColorVO(
            items = items?.map { it.toColorDataVO() },
            id = id,
            title = title
        )

    /**
     * hexColor is copied as text with no parsing or validation, and the fourth positional
     * parameter is always false.
     */
    fun MoveFilterColorData.toColorDataVO(): MoveFilterColorDataVO =
        MoveFilterColorDataVO(
            hexColor = hexColor.orEmpty(),
            code = code.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            false
        )

    fun MoveFilterPrice.toPriceVO(): MoveFilterPriceVO =
        MoveFilterPriceVO(
            items = items?.map { it.toPriceDataVO() },
            id = id,
            title = title
        )

    /**
     * minPrice and maxPrice keep the form the data model holds; a missing bound becomes empty, so
     * a consumer cannot tell an absent bound from one sent empty.
     */
    fun MoveFilterPriceData.toPriceDataVO(): MoveFilterPriceDataVO =
        MoveFilterPriceDataVO(
            name = name.orEmpty(),
            minPrice = minPrice.orEmpty(),
            maxPrice = maxPrice.orEmpty()
        )

    fun MoveFilterReview.toReviewVO(): MoveFilterReviewVO =
        MoveFilterReviewVO(
            items = items?.map { it.toReviewDataVO() },
            id = id,
            title = title,
            false
        )

    /**
     * Each review option keeps name and value as non-null text and always gets false as its third
     * parameter; shipping options below follow the same pattern with name and code.
     */
    fun MoveFilterReviewData.toReviewDataVO(): MoveFilterReviewDataVO =
        MoveFilterReviewDataVO(
            name = name.orEmpty(),
            value = value.orEmpty(),
            false
        )

    fun MoveFilterShipping.toShippingVO(): MoveFilterShippingVO =
        MoveFilterShippingVO(
            items = items?.map { it.toShippingDataVO() },
            id = id,
            title = title,
            false
        )

    fun MoveFilterShippingData.toShippingDataVO(): MoveFilterShippingDataVO =
        MoveFilterShippingDataVO(
            name = name.orEmpty(),
            code = code.orEmpty(),
            false
        )

    /**
     * Renames each snake_case toggle field to its camelCase view field one for one and turns every
     * null into empty text; prStartDt and prEndDt are copied as given, with no date parsing.
     */
    fun FilterToggle.toToggleVO(): FilterToggleVO =
        FilterToggleVO(
            filterTglBorderColor = filter_tgl_border_color.orEmpty(),
            filterTglBgColor = filter_tgl_bg_color.orEmpty(),
            filterTglOnImage = filter_tgl_on_image.orEmpty(),
            filterTglOnText = filter_tgl_on_text.orEmpty(),
            filterTglOnTextColor = filter_tgl_on_text_color.orEmpty(),
            filterTglOffImage = filter_tgl_off_image.orEmpty(),
            filterTglOffText = filter_tgl_off_text.orEmpty(),
            filterTglOffTextColor = filter_tgl_off_text_color.orEmpty(),
            filterBackgroundColor = filter_background_color.orEmpty(),
            filterText = filter_text.orEmpty(),
            prStartDt = pr_start_dt.orEmpty(),
            prEndDt = pr_end_dt.orEmpty()
        )

    /**
     * Builds an item-category view from a plain category list, marking as selected each item whose
     * code equals value, so if two items share that code both are marked; id and title are left
     * blank because this list supplies none.
     */
    fun MoveCategoryListData.toItemCategoryListVO(): MoveFilterItemCategoryVO {
        // A null value becomes empty here, which by the rule in toSelectableCategoryDataVO selects
        // nothing, while the raw, possibly null value is still stored on the view below.
        val selectedLcCode = value.orEmpty()
        return MoveFilterItemCategoryVO(
            items = items?.map { it.toSelectableCategoryDataVO(selectedLcCode) },
            id = "",
            title = "",
            false,
            value = value
        )
    }

    /**
     * For example, with selectedCode 100 an item whose categoryCode is 100 gets isSelect true, and
     * one whose code is 200 or null gets false. resultCount, priority and mappingGroup, which
     * toCategoryDataVO sets, are not passed here and take the constructor's defaults.
     */
    fun MoveCategoryData.toSelectableCategoryDataVO(selectedCode: String): MoveFilterCategoryDataVO =
        MoveFilterCategoryDataVO(
            categoryCode = categoryCode.orEmpty(),
            categoryName = categoryName.orEmpty(),
            connectUrl = connectUrl.orEmpty(),
            parentCategoryCode = parentCategoryCode.orEmpty(),
            categoryType = categoryType.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            subCategory = emptyList(),
            attributes = ArrayList(),
            attrArr = ArrayList(),
            // An empty selection code never marks a category as selected
            isSelect = selectedCode.isNotEmpty() && categoryCode == selectedCode
        )
}
