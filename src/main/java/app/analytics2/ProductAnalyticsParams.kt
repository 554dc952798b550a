/*
 * Converts product records from many screen and data models into one flat map of analytics
 * parameters, keyed by names such as item_id, price and ip_product_*. Each companion factory reads
 * one source model and normalises a few fields: formatted price, "Y"/"N" flags, service type name
 * and a promotion fallback. It then calls the private constructor, which is the only way to build
 * an instance. toMap turns the stored values into the map, leaving out empty optional fields and
 * filling fixed defaults for others, and toPayload wraps that map under the single key pr1.
 * Instances hold only private vals, so every call yields a map with equal content.
 */
package app.analytics2

import android.text.TextUtils
import android.util.ArrayMap
import input.KeyboardUtils
import net.sytador.common.data.models.goods.LorveTorItem
import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.home.HotKeywordItem
import net.sytador.common.domain.models.AnalyticsDTO
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.HotKeywordItemVO
import net.sytador.common.domain.models.interest.InterestItemListViewObject
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.main.beauty.model.Goods
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.qlibrary.utils.UriHelper
import java.util.Locale
import logging.Logger

/*
 * 상품 분석 이벤트 파라미터
 */
class ProductAnalyticsParams private constructor(private val itemId: String?,
                                      private val itemName: String?,
                                      private val price: String?,
                                      private val index: Int?,
                                      private val promotion: String? = null,
                                      private val category4: String? = null,
                                      private val category2: String? = null,
                                      private val category3: String? = null,
                                      private val category: String? = null,
                                      private val powerRankup: String? = null,
                                      private val searchKeywordLevel: String? = null,
                                      private val priority: String? = "",
                                      private val listName: String? = null,
                                      private val affiliation: String? = null,
                                      private val productType: String? = null,
                                      private val productVideo: String? = "N",
                                      private val tid: String? = "",
                                      private val couponYn: String? = "N",
                                      private val etcOtoku: String? = "N",
                                      private val cpsFlag: String? = null,
                                      private val campaignNo: Long = 0,
                                      private val cpsFeeRate: Int = 0,
                                      private val kdash: String? = null,
                                      private val slotId: String? = ""
                                      ) {

    // Nests the item map under "pr1", so the result always has exactly one entry; when toMap
    // returns early, the payload is {"pr1": {}} rather than an empty map.
    fun toPayload(): MutableMap<String, MutableMap<String, String?>> {
        val params: MutableMap<String, MutableMap<String, String?>> = ArrayMap()
        params["pr1"] = toMap()
        return params
    }

    // Builds a fresh ArrayMap on each call. Most optional strings are written only when non-null
    // and non-empty. ip_product_powerrankup, ip_product_couponyn, ip_etc_otoku,
    // ip_product_campaignno and ip_cps_feerate are written whenever the map is non-empty, with "N"
    // as the fallback for powerrankup.
    fun toMap(): MutableMap<String, String?> {
        val params: MutableMap<String, String?> = ArrayMap()
        // Both id and name are required; if either is null or "", the empty map is returned at
        // once, so none of the default keys is emitted either.
        if(itemId.isNullOrEmpty()) return params
        if(itemName.isNullOrEmpty()) return params

        params["item_id"] = itemId
        params["item_name"] = itemName
        if(!price.isNullOrEmpty()) {
            params["price"] = price
        }
        // Only null skips the index; position 0 is kept and written as "0".
        if(index != null) {
            params["index"] = index.toString()
        }
        if(!affiliation.isNullOrEmpty()) {
            params["affiliation"] = affiliation
        }
        if(!promotion.isNullOrEmpty()) {
            // Kotlin's lowercase() without arguments uses the invariant locale, so "SALE" becomes
            // "sale" whatever the device language is.
            params["ip_product_promotion"] = promotion.lowercase()
        }
        if(!category4.isNullOrEmpty()) {
            params["item_category4"] = category4
        }
        if(!category2.isNullOrEmpty()) {
            params["item_category2"] = category2
        }
        if(!category3.isNullOrEmpty()) {
            params["item_category3"] = category3
        }
        if(!category.isNullOrEmpty()) {
            params["item_category"] = category
        }
        // An absent flag is reported as "N" instead of being dropped, so this key is present in
        // every non-empty map.
        if(!powerRankup.isNullOrEmpty()) {
            params["ip_product_powerrankup"] = powerRankup
        } else {
            params["ip_product_powerrankup"] = "N"
        }
        if(!searchKeywordLevel.isNullOrEmpty()) {
            params["ip_searchkeyword_productlevel"] = searchKeywordLevel
        }
        if(!productType.isNullOrEmpty()) {
            params["ip_product_type"] = productType
        }
        // productVideo defaults to "N", so ip_product_video is present unless a caller passes null
        // or "". Only fromLorveTorData sets it from the item.
        if(!productVideo.isNullOrEmpty()) {
            params["ip_product_video"] = productVideo
        }
        if(!tid.isNullOrEmpty()) {
            params["ip_tid"] = tid
        }

        // Written without an empty check; every factory computes "Y" or "N" for these or keeps the
        // constructor default "N", and the map's value type would also accept null.
        params["ip_product_couponyn"] = couponYn
        params["ip_etc_otoku"] = etcOtoku

        // priority is parsed as an integer first. "3" gives ip_product_priority "3", and "0" is
        // dropped. A non-numeric value, including the default "", makes toInt throw
        // NumberFormatException, which is caught and logged, so only this key is skipped and the
        // rest of the map is still built.
        try {
            val priorityInt = priority?.toInt()
            if(priorityInt != null && priorityInt != 0) {
                params["ip_product_priority"] = priorityInt.toString()
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

        // ip_product_cps depends on the list name and appears only when listName is non-empty.
        if(!listName.isNullOrEmpty()) {
            params["item_list_name"] = listName
            // With listName "cps_home", the prefix alone gives "Y". With "search", the result is
            // "Y" only when cpsFlag is "Y", otherwise "N". The prefix check is case-sensitive, so
            // "CPS_home" relies on cpsFlag. Only fromWishGoods supplies a cpsFlag; the other
            // factories leave it null.
            params["ip_product_cps"] = if(listName.startsWith("cps_") || cpsFlag == "Y") "Y" else "N"
        }

        // Both numbers are always sent; factories without campaign data keep the constructor
        // defaults and send "0".
        params["ip_product_campaignno"] = campaignNo.toString()
        params["ip_cps_feerate"] = cpsFeeRate.toString()
        // kdash comes from guaranteeDay in the factories that set it and is omitted when null or
        // empty.
        if (!kdash.isNullOrEmpty()) {
            params["ip_product_kdash"] = kdash
        }
        // Only fromNewGoods sets slotId; every other factory keeps the default "", so the key is
        // left out for them.
        if (!slotId.isNullOrEmpty()) {
            params["ip_slot_id"] = slotId
        }

        return params
    }

    companion object {
        /*
         * 서비스 구분 (MV: move, QM: weltenor, 그 외: qoo10)
         */
        fun serviceTypeName(goodsSvcType: String?) : String {
            // Matching is exact and case-sensitive, so "mv", null and any unknown code all fall
            // through to "qoo10".
            return if(goodsSvcType == "MV") {
                "move"
            } else if(goodsSvcType == "QM"){
                "weltenor"
            } else {
                "qoo10"
            }
        }
        /*
         * 연결 URL로 몰 구분 (fromHotKeywordItem, fromHotKeywordItemVO)
         */
        fun resolveMallType(connectUrl: String?): String {
            // The path must start with "/move/" after lowercasing, so "/Move/goods" gives "move",
            // while "move/goods" (no leading slash) or null gives "qoo10".
            return if(connectUrl != null && connectUrl.lowercase(Locale.getDefault()).startsWith("/move/")) {
                "move"
            } else {
                "qoo10"
            }
        }

        fun promotionTypeOrNormal(promotionType : String?): String {
            // TextUtils.isEmpty is true for both null and "", so the !! branch is reached only
            // with a non-empty value; a blank string such as " " is returned unchanged.
            return if (!TextUtils.isEmpty(promotionType) ) promotionType!! else "normal"
        }

        /**
         * Both item_id and item_name are taken from item.id. etcOtoku, productVideo, tid and
         * slotId keep their constructor defaults, so toMap reports ip_etc_otoku and
         * ip_product_video as "N" and omits ip_tid and ip_slot_id.
         */
        @JvmStatic
        fun fromGoods(item: Goods,
                      index: Int?,
                      searchKeywordLevel: String?,
                      listName: String?): ProductAnalyticsParams {
            val itemId = item.id
            val itemName = item.id
            val price = KeyboardUtils.formatPrice(item.finalPrice)
            val promotion = promotionTypeOrNormal(item.promotionName)
            val category4 = item.groupCtg
            val category2 = item.lCtg
            val category3 = item.mCtg
            val category = item.sCtg
            val powerRankup = item.powerRankup
            val priority = item.priority
            val affiliation = item.brandCountry
            val couponYn = if(!item.garravia.isNullOrEmpty()) "Y" else "N"
            val productType = serviceTypeName(item.goodsSvcType)

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                category4 = category4,
                category2 = category2,
                category3 = category3,
                category = category,
                powerRankup = powerRankup,
                searchKeywordLevel = searchKeywordLevel,
                priority = priority,
                listName = listName,
                affiliation = affiliation,
                productType = productType,
                couponYn = couponYn)
        }

        /**
         * Unlike fromSectionGoodsViewObject, the position and list name come from the AnalyticsDTO
         * instead of the caller. A null dto leaves index null, and also listName unless
         * gaProductType is set, so toMap then omits index, item_list_name and ip_product_cps.
         */
        @JvmStatic
        fun fromSectionGoodsViewObjectWithAnalytics(item: SectionGoodsItemViewObject,
                                                    searchKeywordLevel: String?,
                                                    dto: AnalyticsDTO?): ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            // A null finalPrice stays null instead of being formatted, and toMap then leaves price
            // out.
            val price = item.finalPrice?.let {
                KeyboardUtils.formatPrice(it)
            }
            val index = (dto?.index)
            // As in the other two section factories, promotion is passed through without the
            // "normal" fallback, so a null or empty promotionName drops ip_product_promotion.
            val promotion = item.promotionName
            val category4 = item.groupCtg
            val category2 = item.lCtg
            val category3 = item.mCtg
            val category = item.sCtg
            val powerRankup = item.powerRankup
            val priority = item.priority
            // A non-empty gaProductType wins as the list name, and the DTO's combined description
            // is used only when it is null or "". A gaProductType starting with "cps_" makes
            // ip_product_cps "Y" in toMap even though cpsFlag is null here.
            val listName = if (TextUtils.isEmpty(item.gaProductType)) {
                dto?.combineAnalyticsDescriptions()
            } else {
                item.gaProductType
            }
            val affiliation = item.brandCountry
            val couponYn = if(!item.garraVia.isNullOrEmpty()) "Y" else "N"
            val etcOtoku = if(item.isPromotionBadge) "Y" else "N"
            val productType = serviceTypeName(item.goodsSvcType)
            val kdash = item.guaranteeDay
            // A null campaign number or fee falls back to 0, which toMap writes as "0".
            val campaignNo = item.cpsCampaignNo ?: 0L
            val cpsFeeRate = item.cpsCampaignFee ?: 0

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                searchKeywordLevel = searchKeywordLevel,
                powerRankup = powerRankup,
                category4 = category4,
                category2 = category2,
                category3 = category3,
                category = category,
                priority = priority,
                listName = listName,
                affiliation = affiliation,
                couponYn = couponYn,
                etcOtoku = etcOtoku,
                productType = productType,
                cpsFlag =null,
                campaignNo = campaignNo,
                cpsFeeRate = cpsFeeRate,
                kdash = kdash,
                )
        }
        /**
         * Uses the same field mapping as fromSectionGoodsViewObjectWithAnalytics, but index and
         * listName come straight from the caller and gaProductType is not read.
         */
        @JvmStatic
        fun fromSectionGoodsViewObject(item: SectionGoodsItemViewObject,
                                       index: Int?,
                                       searchKeywordLevel: String?,
                                       listName: String?): ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            val price = item.finalPrice?.let {
                KeyboardUtils.formatPrice(it)
            }
            val promotion = item.promotionName
            val category4 = item.groupCtg
            val category2 = item.lCtg
            val category3 = item.mCtg
            val category = item.sCtg
            val powerRankup = item.powerRankup
            val priority = item.priority
            val affiliation = item.brandCountry
            val couponYn = if(!item.garraVia.isNullOrEmpty()) "Y" else "N"
            val etcOtoku = if(item.isPromotionBadge) "Y" else "N"
            val productType = serviceTypeName(item.goodsSvcType)
            val kdash = item.guaranteeDay
            val campaignNo = item.cpsCampaignNo ?: 0L
            val cpsFeeRate = item.cpsCampaignFee ?: 0

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                searchKeywordLevel = searchKeywordLevel,
                powerRankup = powerRankup,
                category4 = category4,
                category2 = category2,
                category3 = category3,
                category = category,
                priority = priority,
                listName = listName,
                affiliation = affiliation,
                couponYn = couponYn,
                etcOtoku = etcOtoku,
                productType = productType,
                cpsFlag =null,
                campaignNo = campaignNo,
                cpsFeeRate = cpsFeeRate,
                kdash = kdash,
            )
        }

        /**
         * Builds from the data-layer SectionGoodsItem with the same fields as the view-object
         * versions, taking the index from the DTO.
         */
        @JvmStatic
        fun fromSectionGoodsItem(item: SectionGoodsItem,
                                 searchKeywordLevel: String?,
                                 dto: AnalyticsDTO?): ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            val price = item.finalPrice?.let {
                KeyboardUtils.formatPrice(it)
            }
            val index = (dto?.index)
            val promotion = item.promotionName
            val category4 = item.groupCtg
            val category2 = item.lCtg
            val category3 = item.mCtg
            val category = item.sCtg
            val powerRankup = item.powerRankup
            val priority = item.priority
            // The list name always comes from the DTO, with no item field consulted; a null dto
            // gives no item_list_name and no ip_product_cps.
            val listName = dto?.combineAnalyticsDescriptions()
            val affiliation = item.brandCountry
            val couponYn = if(!item.garraVia.isNullOrEmpty()) "Y" else "N"
            val etcOtoku = if(item.isPromotionBadge) "Y" else "N"
            val productType = serviceTypeName(item.goodsSvcType)
            val kdash = item.guaranteeDay
            val campaignNo = item.cpsCampaignNo ?: 0L
            val cpsFeeRate = item.cpsCampaignFee ?: 0

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                searchKeywordLevel = searchKeywordLevel,
                powerRankup = powerRankup,
                category4 = category4,
                category2 = category2,
                category3 = category3,
                category = category,
                priority = priority,
                listName = listName,
                affiliation = affiliation,
                couponYn = couponYn,
                etcOtoku = etcOtoku,
                productType = productType,
                cpsFlag =null,
                campaignNo = campaignNo,
                cpsFeeRate = cpsFeeRate,
                kdash = kdash,
            )
        }


        /**
         * category4, affiliation, powerRankup and priority are not supplied. toMap therefore omits
         * item_category4, affiliation and ip_product_priority and reports powerrankup as "N".
         */
        @JvmStatic
        fun fromNewGoods(item: NewGoodsViewObject,
                         index: Int?,
                         searchKeywordLevel: String?,
                         listName: String?): ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            // finalPrice is converted with toString() before formatting, unlike the factories that
            // hand finalPrice directly to formatPrice.
            val price = KeyboardUtils.formatPrice(item.finalPrice.toString())
            val promotion = promotionTypeOrNormal(item.promotionType)
            val category2 = item.gdlcCd
            val category3 = item.gdmcCd
            val category = item.gdscCd
            val productType = serviceTypeName(item.goodsSvcType)
            val tid = item.tid
            // garraVia is read with isNotEmpty and no null check, unlike the isNullOrEmpty checks
            // used on other models.
            val couponYn = if(item.garraVia.isNotEmpty()) "Y" else "N"
            val etcOtoku = if(item.isAldeVexBadge) "Y" else "N"
            val kdash = item.guaranteeDay

            // This is the only factory that fills slotId, so it is the sole source of ip_slot_id.
            val slotId = extractSlotId(item)

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                category2 = category2,
                category3 = category3,
                category = category,
                searchKeywordLevel = searchKeywordLevel,
                listName = listName,
                couponYn = couponYn,
                etcOtoku = etcOtoku,
                productType = productType,
                kdash = kdash,
                tid = tid,
                slotId = slotId
            )
        }

        /**
         * Asks UriHelper for the slot_id value of connectUrl with "" as the fallback.
         */
        private fun extractSlotId(item: NewGoodsViewObject): String {
            val connectUrl = item.connectUrl
            val urihelper = UriHelper(connectUrl)
            // A null result is also turned into "", so when no value is found, toMap leaves
            // ip_slot_id out.
            return urihelper.getParamterValue("slot_id", "") ?: ""
        }

        /**
         * Builds a minimal record from id, price, index, list name and mall type. Promotion and
         * categories stay null and are omitted, while the always-written keys take their defaults
         * ("N" flags, "0" campaign values).
         */
        @JvmStatic
        fun fromHotKeywordItem(item: HotKeywordItem,
                               index: Int?,
                               listName: String?) : ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            val price = KeyboardUtils.formatPrice(item.finalPrice)
            // Hot keyword items carry no service type here, so the mall is inferred from the
            // connect URL path. Only "move" or "qoo10" can result, never "weltenor".
            val productType = resolveMallType(item.connectUrl)

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                listName = listName,
                productType = productType)
        }

        /**
         * Same mapping as fromHotKeywordItem, applied to the view-object form of a hot keyword.
         */
        @JvmStatic
        fun fromHotKeywordItemVO(item: HotKeywordItemVO,
                                 index: Int?,
                                 listName: String?) : ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            val price = KeyboardUtils.formatPrice(item.finalPrice)
            val productType = resolveMallType(item.connectUrl)

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                listName = listName,
                productType = productType)
        }

        /**
         * Categories come from the *Code fields, and promotion falls back to "normal" when
         * prPromotionType is null or empty.
         */
        @JvmStatic
        fun fromLorveTorData(item: LorveTorData,
                              index: Int?,
                              searchKeywordLevel: String?,
                              listName: String?,
                              affiliation: String?) : ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            val price = KeyboardUtils.formatPrice(item.finalPrice)
            val promotion = promotionTypeOrNormal(item.prPromotionType)
            val brandCountry = item.brandCountry
            val category4 = item.groupCode
            val category2 = item.gdlcCode
            val category3 = item.gdmcCode
            val category = item.gdscCode
            val productType = serviceTypeName(item.goodsSvcType)
            // isVideo true gives "Y" and false gives "N", so ip_product_video is present for every
            // item built here.
            val productVideo = if(item.isVideo) "Y" else "N"
            val tid = item.tid
            val couponYn = if(!item.garraVia.isNullOrEmpty()) "Y" else "N"
            val etcOtoku = if(item.isPromotionBadge) "Y" else "N"

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                category4 = category4,
                category2 = category2,
                category3 = category3,
                category = category,
                listName = listName,
                affiliation = brandCountry,
                searchKeywordLevel = searchKeywordLevel,
                productType = productType,
                productVideo = productVideo,
                tid = tid,
                couponYn = couponYn,
                etcOtoku = etcOtoku)
        }

        /**
         * Entries are keyed by their code. Categories, affiliation and powerRankup are not
         * supplied, so only the "N" powerrankup fallback appears among those keys.
         */
        @JvmStatic
        fun fromInterestItemList(item: InterestItemListViewObject,
                                 index: Int?,
                                 searchKeywordLevel: String?,
                                 listName: String?) : ProductAnalyticsParams {
            val itemId = item.code
            val itemName = item.code
            // A null finalPrice is replaced by "" before formatting, so formatPrice always
            // receives a non-null value here.
            val price = KeyboardUtils.formatPrice(item.finalPrice ?: "")
            val promotion = promotionTypeOrNormal(item.prPromotionType)
            val couponYn = if(!item.garraVia.isNullOrEmpty()) "Y" else "N"
            val etcOtoku = if(item.isPromotionBadge) "Y" else "N"
            val productType = serviceTypeName(item.goodsSvcType)
            // A null tid becomes ""; toMap treats null and "" alike and omits ip_tid either way.
            val tid = if(!item.tid.isNullOrEmpty()) item.tid else ""
            val kdash = item.guaranteeDay

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                listName = listName,
                searchKeywordLevel = searchKeywordLevel,
                productType = productType,
                tid = tid,
                couponYn = couponYn,
                etcOtoku = etcOtoku,
                kdash = kdash)
        }

        /**
         * Recent-history entries carry their own list name, so this factory takes no listName or
         * searchKeywordLevel argument, and ip_searchkeyword_productlevel is never written for
         * them.
         */
        @JvmStatic
        fun fromRecentHistoryItem(item: RecentHistoryItemViewObject,
                                  index: Int?) : ProductAnalyticsParams {
            val itemId = item.itemCode
            val itemName = item.itemCode
            val price = KeyboardUtils.formatPrice(item.finalPrice)
            val promotion = promotionTypeOrNormal(item.prPromotionType)
            val category4 = item.groupCode
            val category2 = item.gdlcCd
            val category3 = item.gdmcCd
            val category = item.gdscCd
            val listName = item.prevProductList
            val affiliation = item.brandCountry
            val productType = serviceTypeName(item.goodsSvcType)
            // campaignNo is converted with toLong() to fit the constructor, and cpsFeeRate is
            // passed as is, so both come from the item instead of the 0 defaults.
            val campaignNo = item.campaignNo.toLong()
            val cpsFeeRate = item.cpsFeeRate

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                category4 = category4,
                category2 = category2,
                category3 = category3,
                category = category,
                listName = listName,
                affiliation = affiliation,
                productType = productType,
                campaignNo = campaignNo,
                cpsFeeRate = cpsFeeRate,)
        }

        /**
         * Wish items supply no categories, affiliation or keyword level, so those keys are omitted
         * and powerrankup falls back to "N".
         */
        @JvmStatic
        fun fromWishGoods(item: WishGoods,
                          index: Int?,
                          listName: String?) : ProductAnalyticsParams {
            val itemId = item.itemCode
            val itemName = item.itemCode
            // price is the plain toString() of finalPrice and does not go through formatPrice as
            // it does in the other factories.
            val price = item.finalPrice.toString()
            val promotion = promotionTypeOrNormal(item.prPromotionType)
            val couponYn = if(!item.garraVia.isNullOrEmpty()) "Y" else "N"
            val productType = serviceTypeName(item.goodsSvcType)
            // cpsYn becomes cpsFlag. With listName "wish" and cpsYn "Y", toMap writes
            // ip_product_cps "Y", and with any other cpsYn it writes "N". With a null or empty
            // listName, the flag has no effect.
            val cpsFlag = item.cpsYn
            val etcOtoku = if(item.isPromotionBadge) "Y" else "N"
            val campaignNo = item.campaignNo.toLong()
            val cpsFeeRate = item.cpsFeeRate

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                listName = listName,
                couponYn = couponYn,
                productType = productType,
                cpsFlag = cpsFlag,
                etcOtoku = etcOtoku,
                campaignNo = campaignNo,
                cpsFeeRate = cpsFeeRate)
        }

        /**
         * Only ids, price, promotion, list name, keyword level, service type and the promotion
         * badge flag are mapped; couponYn keeps its "N" default.
         */
        @JvmStatic
        fun fromLorveTorItem(item: LorveTorItem,
                              index: Int?,
                              searchKeywordLevel: String?,
                              listName: String?
        ): ProductAnalyticsParams {
            val itemId = item.gdNo
            val itemName = item.gdNo
            // A null finalPrice leaves price null, and toMap omits the price key.
            val price = item.finalPrice?.let {
                KeyboardUtils.formatPrice(it)
            }
            val promotion = promotionTypeOrNormal(item.prPromotionType)
            val etcOtoku = if(item.isPromotionBadge) "Y" else "N"
            val productType = serviceTypeName(item.goodsSvcType)

            return ProductAnalyticsParams(
                itemId = itemId,
                itemName = itemName,
                price = price,
                index = index,
                promotion = promotion,
                listName = listName,
                searchKeywordLevel = searchKeywordLevel,
                productType = productType,
                etcOtoku = etcOtoku
            )
        }
    }

}
