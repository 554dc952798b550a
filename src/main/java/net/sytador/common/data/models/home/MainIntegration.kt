/*
 * Turns the home-screen payload, which Gson fills through the SerializedName keys, into lists and
 * flags limited to what should show right now. Each getter reads one raw field, keeps entries
 * whose display window holds the current time, orders them, and returns a capped list, a single
 * banner, or a Boolean. The getters share the mutable nowMs, startMs and endMs fields as scratch
 * space, and every call overwrites them. No call order is needed, and each getter catches any
 * Throwable and returns an empty list, null, false or "" instead.
 */
package net.sytador.common.data.models.home

import app.util3.DateUtil
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.jsonentity.SytadorSearchAPIResult
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON leaves that property null, and
 * each getter checks for null or empty before reading it.
 */
data class MainIntegration(
    @JvmField @SerializedName("MainLineBanner"            ) val mainLineBanner                : MainLineBanner?                  = null,
    @JvmField @SerializedName("NewMainCategoryList"       ) val newMainCategories             : List<NewMainCategory>?           = null,
    @SerializedName("DailyDealInfo"             ) val dailyDealList                 : ArrayList<SytadorSearchAPIResult>?  = null,
    @SerializedName("GroupBuyInfo"              ) val groupBuyList                  : ArrayList<SytadorSearchAPIResult>?  = null,
    @SerializedName("BestSeller5"               ) val bestsellerList                : BestSellerContents?              = null,
    @SerializedName("HotPopularKeyword"         ) private var keywordLists          : HotPopularKeyword?               = null,
    @SerializedName("HotKeyword"                ) val hotKeywords                   : List<HotPopularKeyword.KeywordData>?  = null,
    @SerializedName("HotKeywordItemList"        ) val hotKeywordItems               : List<HotKeywordItem>?            = null,
    @SerializedName("Promotion"                 ) private val promotion             : List<HomePromotion>?                  = null,
    @SerializedName("PromotionBGBannerItems"    ) private val promotionBGBannerItems: List<PromotionBGBannerItems>?        = null,
    @SerializedName("PromotionRollingBannerItems" ) private val promotionRollingBannerItems: List<SectionGoodsItem>?        = null,
    @SerializedName("SuperSale"                 ) private val superSale             : List<HomePromotion>?                  = null,
    @SerializedName("SuperSaleBGBannerItems"    ) private val superSaleBGBannerItems: List<PromotionBGBannerItems>?        = null,
    @SerializedName("SuperSaleRollingBannerItems" ) private val superSaleRollingBannerItems: List<SectionGoodsItem>?        = null,
    @SerializedName("SpotLightBrandList"        ) val spotlightBrandListData        : List<SpotlightBrandData>? = null,
    @SerializedName("MoveHomeBanner"            ) val moveHomeBannerData            : List<MoveHomeBannerData>? = null,
) {
    // Date pattern passed to DateUtil.parseMillisOrNow for every start and end string below: seven
    // fractional-second digits and a literal Z.
    private val timeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'"
    // Scratch time fields shared by all getters. They hold only the values from the most recent
    // call and carry no meaning between calls.
    private var nowMs = 0L
    private var startMs = 0L
    private var endMs = 0L
    fun getMoveHomeBanner(): List<MoveHomeBannerData> {
        val resultList = arrayListOf<MoveHomeBannerData>()
        try {
            val moveHomeList = moveHomeBannerData

            if(!moveHomeList.isNullOrEmpty()) {
                nowMs = System.currentTimeMillis()
                // An item with both dates empty is always shown. Otherwise it is kept only when
                // start <= now <= end, and both ends count as inside the window.
                val filteredMoveHomeList = moveHomeList.filter { item ->
                    if(item.dispStartDt.isNullOrEmpty() && item.dispEndDt.isNullOrEmpty()) return@filter true

                    val startTime = DateUtil.parseMillisOrNow(timeFormat, item.dispStartDt)
                    val endTime = DateUtil.parseMillisOrNow(timeFormat, item.dispEndDt)

                    // With start 100 and end 200, now 150 keeps the item, now 201 drops it, and
                    // now 200 keeps it.
                    return@filter !(startTime > nowMs || nowMs > endTime)
                }
                // 우선순위 오름차순 (우선순위 없음이 먼저), 같은 우선순위는 원래 순서 유지
                resultList.addAll(filteredMoveHomeList.groupBy { it.priority }.mapValues { it.value.asIterable() }.toSortedMap(nullsFirst(naturalOrder())).values.flatten())
            }
        } catch (ex: Throwable) {

        }
        // The cap is applied after sorting, so the 20 items kept are the ones with the lowest
        // priority values.
        return resultList.take(20)
    }

    // Builds a debug-style string of every brand, ignoring display windows, for example "(A, 1,
    // start, end), (B, 2, start, end)".
    fun getOriginalBrandData(): String? {
        try {
            val brandList = spotlightBrandListData
            // Sorts by start date, then end date, then priority, using each field's own ordering
            // rather than a date parse.
            if (!brandList.isNullOrEmpty()) {
                // 기간 필터 없이 전체 표기
                return brandList.sortedWith(compareBy<SpotlightBrandData> { it.displayStartDt }.thenBy { it.displayEndDt }.thenBy { it.priority }).joinToString(transform = { spotlightBrandData ->
                    "(${spotlightBrandData.brandNm}, ${spotlightBrandData.priority}, ${spotlightBrandData.displayStartDt}, ${spotlightBrandData.displayEndDt})"
                })
            }
        } catch (ex: Throwable) {

        }
        // An empty or null list, or any exception, gives an empty string, even though the return
        // type allows null.
        return ""
    }

    // Only the first Promotion entry decides whether the promotion section is active. Later
    // entries are never read.
    fun getPromotion(): Boolean {
        try {
            if (!promotion.isNullOrEmpty()) {
                startMs = DateUtil.parseMillisOrNow(timeFormat, promotion[0].prStartDt)
                endMs = DateUtil.parseMillisOrNow(timeFormat, promotion[0].prEndDt)
                nowMs = System.currentTimeMillis()
                
                // The window is inclusive at both ends, the same as in the list filters.
                return (startMs <= nowMs && nowMs <= endMs)
            }
        } catch (ex: Throwable) {

        }
        return false
    }

    // Returns the first background banner, in list order, whose window contains now, or null if
    // none does.
    fun getPromotionBGBannerItems(): PromotionBGBannerItems? {
        var bgBanner: PromotionBGBannerItems? = null
        try {
            if (promotionBGBannerItems != null) {
                nowMs = System.currentTimeMillis()
                for (index in promotionBGBannerItems.indices) {
                    startMs = DateUtil.parseMillisOrNow(timeFormat, promotionBGBannerItems[index].dispStartDt)
                    endMs = DateUtil.parseMillisOrNow(timeFormat, promotionBGBannerItems[index].dispEndDt)
                    // Unlike the list filters, there is no shortcut for empty dates here, so every
                    // entry goes through parseMillisOrNow.
                    if (startMs <= nowMs && nowMs <= endMs) {
                        bgBanner = promotionBGBannerItems[index]
                        break
                    }
                }
            }
        } catch (ex: Throwable) {

        }
        return bgBanner
    }

    fun getPromotionRollingBannerItems(): List<SectionGoodsItem> {
        val resultList = arrayListOf<SectionGoodsItem>()
        try {
            if (!promotionRollingBannerItems.isNullOrEmpty()) {
                nowMs = System.currentTimeMillis()
                val filteredPromotionItemList = promotionRollingBannerItems.filter { item ->
                    if(item.dispStartDt.isNullOrEmpty() && item.dispEndDt.isNullOrEmpty()) return@filter true

                    val startTime = DateUtil.parseMillisOrNow(timeFormat, item.dispStartDt)
                    val endTime = DateUtil.parseMillisOrNow(timeFormat, item.dispEndDt)
                    return@filter !(startTime > nowMs || nowMs > endTime)
                }

                // Priority is a string, so it is turned into an Int first, which makes "10" sort
                // after "9". A missing or non-numeric priority maps to null and goes first. For
                // priorities ["2", null, "x", "1"], the result is null, x, 1, 2, with null and x
                // kept in their original order.
                resultList.addAll(filteredPromotionItemList.groupBy { it.priority?.toIntOrNull() }.mapValues { it.value.asIterable() }.toSortedMap(nullsFirst(naturalOrder())).values.flatten().map { it.copy() })
            }
        } catch (ex: Throwable) {

        }
        // There is no size cap here, unlike the move-home and spotlight lists.
        return resultList
    }

    // Same filter and priority ordering as getMoveHomeBanner, applied to spotlight brands.
    // Priority is grouped as-is, not converted to an Int.
    fun getSpotlightBrandList(): List<SpotlightBrandData> {
        val resultList = arrayListOf<SpotlightBrandData>()
        try {
            val brandList = spotlightBrandListData
            if (!brandList.isNullOrEmpty()) {
                nowMs = System.currentTimeMillis()

                val filteredBrandList = brandList.filter { brandItem ->
                    if(brandItem.displayStartDt.isNullOrEmpty() && brandItem.displayEndDt.isNullOrEmpty()) return@filter true

                    val startTime = DateUtil.parseMillisOrNow(timeFormat, brandItem.displayStartDt)
                    val endTime = DateUtil.parseMillisOrNow(timeFormat, brandItem.displayEndDt)

                    return@filter !(startTime > nowMs || nowMs > endTime)
                }

                // groupBy keeps the original order inside each priority group, and the nullsFirst
                // sorted map places unprioritised brands ahead of numbered ones.
                resultList.addAll(filteredBrandList.groupBy { it.priority }.mapValues { it.value.asIterable() }.toSortedMap(nullsFirst(naturalOrder())).values.flatten())
            }
        } catch (ex: Throwable) {

        }
        // At most 30 brands are returned after sorting.
        return resultList.take(30)
    }

    // Mirrors getPromotion for the SuperSale list. Only the first entry's window is checked.
    fun getSuperSale(): Boolean {
        try {
            if (!superSale.isNullOrEmpty()) {
                startMs = DateUtil.parseMillisOrNow(timeFormat, superSale[0].prStartDt)
                endMs = DateUtil.parseMillisOrNow(timeFormat, superSale[0].prEndDt)
                nowMs = System.currentTimeMillis()

                return (startMs <= nowMs && nowMs <= endMs)
            }
        } catch (ex: Throwable) {

        }
        return false
    }

    // Mirrors getPromotionBGBannerItems, returning the first super-sale background whose window
    // contains now.
    fun getSuperSaleBGBannerItems(): PromotionBGBannerItems? {
        var bgBanner: PromotionBGBannerItems? = null
        try {
            if (superSaleBGBannerItems != null) {
                nowMs = System.currentTimeMillis()
                for (index in superSaleBGBannerItems.indices) {
                    startMs = DateUtil.parseMillisOrNow(timeFormat, superSaleBGBannerItems[index].dispStartDt)
                    endMs = DateUtil.parseMillisOrNow(timeFormat, superSaleBGBannerItems[index].dispEndDt)
                    if (startMs <= nowMs && nowMs <= endMs) {
                        bgBanner = superSaleBGBannerItems[index]
                        break
                    }
                }
            }
        } catch (ex: Throwable) {

        }
        return bgBanner
    }

    fun getSuperSaleRollingBannerItems(): List<SectionGoodsItem> {
        val resultList = arrayListOf<SectionGoodsItem>()
        try {
            if (!superSaleRollingBannerItems.isNullOrEmpty()) {
                nowMs = System.currentTimeMillis()
                val filteredPromotionItemList = superSaleRollingBannerItems.filter { item ->
                    if(item.dispStartDt.isNullOrEmpty() && item.dispEndDt.isNullOrEmpty()) return@filter true

                    val startTime = DateUtil.parseMillisOrNow(timeFormat, item.dispStartDt)
                    val endTime = DateUtil.parseMillisOrNow(timeFormat, item.dispEndDt)
                    // Written as a positive test, but it keeps exactly the same items as the
                    // negated form used in the other filters.
                    return@filter startTime <= nowMs && nowMs <= endTime
                }

                // Same numeric-priority ordering as getPromotionRollingBannerItems, where a
                // non-numeric priority falls into the null group at the front.
                resultList.addAll(filteredPromotionItemList.groupBy { it.priority?.toIntOrNull() }.mapValues { it.value.asIterable() }.toSortedMap(nullsFirst(naturalOrder())).values.flatten().map { it.copy() })
            }
        } catch (ex: Throwable) {

        }
        // An empty list means nothing is in its window, the source is missing, or an exception was
        // caught. Callers cannot tell these cases apart.
        return resultList
    }
}
