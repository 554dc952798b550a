package app.listutil

import java.util.UUID

import kotlin.Pair
import kotlin.collections.IndexedValue

import net.sytador.common.domain.models.MoveCouponData
import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.move.data.models.MoveCouponItem
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory

import move.coupon.CouponDataMapper

/**
 * Util methods for List<RecyclerItems>
 *
 * */

/** Return Last of viewType */
fun List<RecyclerItems<*>>.findLastOfViewType(viewType: Int): IndexedValue<RecyclerItems<*>>? {
    // Index is the position in the whole list; null when the list is empty or nothing has this
    // viewType.
    return withIndex().lastOrNull { it.value.itemViewType == viewType }
}

/** use Last of viewType */
inline fun List<RecyclerItems<*>>.useLastOfViewType(
    viewType: Int,
    block: (IndexedValue<RecyclerItems<*>>, Any) -> Unit,
) {
    // Only the last match counts: if its item is null, block is skipped even when an earlier match
    // has an item.
    this.withIndex().lastOrNull { it.value.itemViewType == viewType }?.let { indexed ->
        indexed.value.item?.let { item ->
            block(indexed, item)
        }
    }
}

/** Return first of listed viewTypes */
fun List<RecyclerItems<*>>.findFirstOfViewTypes(viewTypes: IntArray): IndexedValue<RecyclerItems<*>>? =
    withIndex().firstOrNull { it.value.itemViewType in viewTypes }


/** Return all of indices and items of viewType:
 *
 * filterByViewType(viewType).forEach { (index, item) ->
 *
 * }
 *
 * */
@Suppress("UNCHECKED_CAST")
fun List<RecyclerItems<*>>.filterByViewType(viewType: Int): List<IndexedValue<RecyclerItems<*>>> =
    (this.toList() as Iterable<RecyclerItems<*>>).withIndex().filter { it.value.itemViewType == viewType }


/** Return index and item of the first of viewType, or null when there is none or its item is null */
fun List<RecyclerItems<*>>.findFirstItemPairOfViewType(viewType: Int): Pair<Int, Any>? {
    // A null item on the first match yields null; later matches are never tried.
    val indexed = withIndex().firstOrNull { it.value.itemViewType == viewType }
    val item = indexed?.value?.item
    return if (indexed != null && item != null) {
        indexed.index to item
    } else {
        null
    }
}

/**
 * Groups items (by index) into fixed-size chunks of [chunkSize], optionally filtering each
 * group before it is emitted.
 *
 * The list is partitioned by `index / chunkSize`, so iteration order of the groups follows
 * the order their keys first appear. Each group is only retained if [conditionResult]
 * reports that the filtered sub-list should be kept.
 *
 * @param chunkSize number of elements per group
 * @param conditionResult predicate applied to the items in a group; when omitted, every
 *   group is emitted
 * @return groups that satisfy [conditionResult], in order of their first element
 *
 * @see chunkByIndexDivision
 */
fun <T> List<T>.groupChunksFiltered(
    chunkSize: Int,
    conditionResult: ((List<T>) -> Boolean)? = { true }
): List<List<T>> {
    // Keys rise with the index, so the LinkedHashMap emits groups in list order.
    val buckets = LinkedHashMap<Int, MutableList<IndexedValue<T>>>()
    for (indexed in withIndex()) {
        // E.g. chunkSize 3 over 7 items gives groups 0, 1, 2 of sizes 3, 3, 1; chunkSize 0 throws
        // ArithmeticException.
        val groupIndex = indexed.index / chunkSize
        buckets.getOrPut(groupIndex) { mutableListOf() }.add(indexed)
    }

    return buckets.values.mapNotNull { group ->
        val items = group.map { it.value }
        // Passing null also keeps every group, since only a false result drops one.
        if (conditionResult?.invoke(items) != false) items else null
    }
}

/**
 * Partitions items by `index / indexExpression`.
 *
 * Group iteration order follows the order each group key first appears.
 *
 * @param indexExpression divisor applied to the zero-based position of an element to get its group id
 * @return map from group id to the items that were assigned to that group, in their
 *   original relative order
 *
 * @see groupChunksFiltered
 */
fun <T> List<T>.chunkByIndexDivision(
    indexExpression: Int
): Map<Int, List<T>> {
    val buckets = LinkedHashMap<Int, MutableList<IndexedValue<T>>>()
    for (indexed in withIndex()) {
        // Keys run 0, 1, 2 without gaps; a zero divisor throws ArithmeticException.
        val index = indexed.index / indexExpression
        buckets.getOrPut(index) { mutableListOf() }.add(indexed)
    }
    return buckets.map { entry -> entry.key to entry.value.map { it.value } }.toMap()
}

/**
 * Merges coupon items that should be grouped under the same card.
 *
 * Items with couponCnt > 1 are grouped by gEid and couponNm; every other item forms its own group.
 *
 * Each group yields one [net.sytador.common.domain.models.MoveCouponData], built from the first
 * item with appCnt > 0 (or a fallback item of the group). Groups of more than one item carry all
 * their items as couponPackList. If the sub-coupons differ in cost unit, price or rate,
 * isDiffCouponPack is set to true.
 */
fun List<MoveCouponItem>.mergeDuplicateCoupons(
    filterListIf: ((MoveCouponItem) -> Boolean)? = null
): List<MoveCouponData> {
    val list = filterListIf?.let { filter(it) } ?: this

    // A string key when couponCnt > 1, else a fresh random UUID that matches no other key, so that
    // item stays alone. E.g. gEid "A", couponNm "X" gives "A_X".
    val mergedList: Map<Any, List<MoveCouponItem>> = list.groupBy {
        if (it.couponCnt > 1) {
            "${it.gEid}_${it.couponNm}"
        } else {
            UUID.randomUUID()
        }
    }

    // Merged cards follow the position of each group's first item.
    val resultList = mergedList.entries.map {
        // Singletons get no sub-coupons, so hasMultiCost stays false; larger groups list every
        // member, the main coupon included.
        val tempCoupons = if (it.value.size > 1) {
            it.value.map { item -> with(CouponDataMapper) { item.toCouponData() } }
        } else {
            listOf()
        }

        val mainCoupon = it.value.firstOrNull { item -> item.appCnt > 0 } ?: it.value.firstOrNull() as MoveCouponItem?

        val hasMultiCost = tempCoupons.groupBy { item -> "${item.costUnit}_${item.costPrice}_${item.costRate}" }.entries.size > 1

        // hasMultiCost is true when sub-coupons differ in cost, e.g. prices 1000 and 2000. A null
        // main coupon drops the group.
        mainCoupon?.let { coupon -> with(CouponDataMapper) { coupon.toCouponData() } }?.copy(couponPackList = tempCoupons)?.copy(isDiffCouponPack = hasMultiCost)
    }.filterNotNull()

    return resultList
}

/**
 * Updates the selection state of a [MoveCategoryData] list by matching on [gdlcCd] / [gdmcCd].
 * Returns a new list with `isSelected = true` only for the matching entry.
 */
fun List<MoveCategoryData>.selectCategory(gdlcCd: String, gdmcCd: String): List<MoveCategoryData> =
    map { it.copy(isSelected = it.gdlcCd == gdlcCd && it.gdmcCd == gdmcCd) }

/**
 * Marks the item whose category codes match [selectedCategory] as selected, clearing
 * the selection flag on all others.
 */
fun List<MoveBestSellerCategoryViewObject>.markSelectedCategory(selectedCategory: MoveSectionBestSellerCategory?): List<MoveBestSellerCategoryViewObject> =
    map { category -> category.copy(isSelected = selectedCategory?.let { category.gdlcCd == it.categoryCode.gdlcCd && category.gdmcCd == it.categoryCode.gdmcCd } ?: false) }
