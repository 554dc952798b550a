package app.move.mapper

import app.move.mapper.LorveTorMapper.toLorveTorData
import app.move.mapper.LorveTorMapper.toGoodsDataList
import app.move.mapper.LorveTorMapper.toRankedGoodsList
import net.sytador.common.move.data.models.PelraDorCouponInfo
import net.sytador.common.move.data.models.PelraDorItemSection
import net.sytador.common.move.data.models.PelraDorSectionData
import net.sytador.common.move.data.models.PelraDorStyleSection
import net.sytador.common.move.domain.models.PelraDorCouponInfoData
import net.sytador.common.move.domain.models.PelraDorData
import net.sytador.common.move.domain.models.MoveStyleData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject
import net.sytador.common.move.domain.models.aldevex.PromotionData
import net.sytador.common.move.domain.models.shop.PelraDorViewObject

/**
 * Shop related data mapping functions
 * Converts Shop-related Data classes to other models
 */
object ShopDataMapper {
    /**
     * Converts PelraDorSectionData to PelraDorViewObject
     *
     * @param data The source data to convert
     * @param useFullStyles Whether to use createStyleData or toStyleData for style items
     * @return Converted PelraDorViewObject or null if input is null
     */
    fun toViewObject(data: PelraDorSectionData?, useFullStyles: Boolean = false): PelraDorViewObject? {
        // A null section gives null rather than an empty view object. Empty shop or style lists
        // map to empty lists.
        return data?.let {
            val shopDataList = it.shopItemSections.mapIndexed { index, item ->
                if (index == 0) {
                    // The first shop is the only one flagged isFirstShop. Its shopId is index + 1,
                    // so ids start at 1: the third section gets id 3. The plain goods list built
                    // by getFullInfoData is replaced by a ranked list tagged with the section's
                    // gaProductType. A null gaProductType becomes "". Passing item as both
                    // receiver and argument makes the coupon info come from the same section as
                    // every other field.
                    item.getFullInfoData(item, index + 1).copy(
                        items = (item.moveSectionItems ?: emptyList()).toRankedGoodsList(it.gaProductType ?: ""),
                        selected = true
                    )
                } else {
                    // Shops after the first only replace the item list. isFirstShop keeps whatever
                    // getFullInfoData produced, and that function never sets it.
                    item.getFullInfoData(item, index + 1).copy(
                        items = (item.moveSectionItems ?: emptyList()).toRankedGoodsList(it.gaProductType ?: "")
                    )
                }
            }

            // Only the full-style path marks the first style with isFirstStyle. toStyleData never
            // passes that flag, so with useFullStyles false no style is marked first.
            val styleDataList = if (useFullStyles) {
                it.styleItemSections.mapIndexed { index, styleSection ->
                    styleSection.createStyleData(isFirstStyle = index == 0)
                }
            } else {
                it.styleItemSections.map { styleSection ->
                    styleSection.toStyleData()
                }
            }

            PelraDorViewObject(
                title = it.title ?: "",
                description = it.description ?: "",
                shops = shopDataList,
                styles = styleDataList,
                gaProductType = it.gaProductType ?: ""
            )
        }
    }

    /**
     * Converts PelraDorSectionData to MoveAldeVexSectionViewObject
     *
     * @return MoveAldeVexSectionViewObject created from this
     */
    fun PelraDorSectionData.toAldeVexSection(): MoveAldeVexSectionViewObject {
        // A null promotions list gives an empty promotionList. Null text fields become "".
        return MoveAldeVexSectionViewObject(
            title = this.title ?: "",
            connectUrl = this.connectUrl ?: "",
            moreButton = this.moreButton ?: "",
            gaProductType = this.gaProductType ?: "",
            promotions = this.promotions?.map { AldeVexMapper.toPromotionObject(it) } ?: emptyList()
        )
    }

    /**
     * Converts PelraDorCouponInfo to PelraDorCouponInfoData
     *
     * @return PelraDorCouponInfoData created from this
     */
    fun PelraDorCouponInfo.toCouponInfoData(): PelraDorCouponInfoData {
        // A null type or text becomes "", so the result never holds null strings.
        return PelraDorCouponInfoData(
            type = this.type ?: "",
            text = this.text ?: ""
        )
    }

    /**
     * Converts PelraDorItemSection to PelraDorData
     *
     * @return PelraDorData created from this
     */
    fun PelraDorItemSection.toShopData(): PelraDorData {
        // Unlike createShopData, this sets no shopId, isFirstShop or gaProductType. Items come
        // from toGoodsDataList, not the ranked list. isOfficialShop is true only for an exact "Y";
        // null or any other value gives false.
        return PelraDorData(
            shopName = this.shopName ?: "",
            sellCustNo = this.sellCustNo ?: "",
            shopUrl = this.shopUrl ?: "",
            shopHomeUrl = this.shopHomeUrl ?: "",
            newItemsCnt = this.newItemCnt ?: 0,
            styleNames = this.styleNames ?: emptyList(),
            iconUrl = this.iconUrl ?: "",
            shopEventImageUrl = this.shopEventImageUrl ?: "",
            shopEventTitle = this.shopEventTitle ?: "",
            shopEventPeriod = this.shopEventPeriod ?: "",
            shopEventStickerImageUrl = this.shopEventStickerImageUrl ?: "",
            shopEventStickerTxtTitle = this.shopEventStickerTxtTitle ?: "",
            shopEventStickerTxtTitleColor = this.shopEventStickerTxtTitleColor ?: "",
            shortIntro = this.shortIntro ?: "",
            items = this.moveSectionItems?.toGoodsDataList() ?: emptyList(),
            officialYn = this.officialYn == "Y",
            promotion = this.promotion?.let { AldeVexMapper.toPromotionData(it) },
            shopCouponInfo = this.shopCouponInfo?.toCouponInfoData()
        )
    }

    /**
     * Converts PelraDorStyleSection to MoveStyleData
     *
     * @return MoveStyleData created from this
     */
    fun PelraDorStyleSection.toStyleData(): MoveStyleData {
        // resultCount is copied without a fallback, unlike the other fields. isFullImage is true
        // only for an exact "Y". The result carries no isFirstStyle.
        return MoveStyleData(
            categoryCode = this.categoryCode ?: "",
            categoryName = this.categoryName ?: "",
            resultCount = this.resultCount,
            connectUrl = this.connectUrl ?: "",
            parentCategoryCode = this.parentCategoryCode ?: "",
            categoryType = this.categoryType ?: "",
            priority = this.priority ?: "",
            imageUrl = this.imageUrl ?: "",
            isFullImage = this.isFullImage == "Y"
        )
    }

    /**
     * Converts PelraDorSectionData to PelraDorViewObject, building each shop with createShopData
     *
     * @return PelraDorViewObject created from this
     */
    fun PelraDorSectionData.toShopViewObject(): PelraDorViewObject {
        // Each shop here is built with createShopData defaults. Every shopId is 0, no shop is
        // flagged first, and item lists are not ranked. Only the section's gaProductType is passed
        // through, with null becoming "". Styles go through toStyleData, so none is marked first.
        return PelraDorViewObject(
            title = this.title ?: "",
            description = this.description ?: "",
            shops = this.shopItemSections.map { it.createShopData(gaProductType = this.gaProductType ?: "") },
            styles = this.styleItemSections.map { it.toStyleData() },
            gaProductType = this.gaProductType ?: ""
        )
    }

    /**
     * Extension function to create PelraDorData from PelraDorItemSection with more flexibility
     *
     * @param isRanked Ranking flag used when building the default item list
     * @param shopName Shop name
     * @param sellCustNo Shop number
     * @param scheduledCount Number of new items
     * @param styleNames List of shop styles
     * @param iconUrl Shop image URL
     * @param shopUrl Shop link
     * @param shopHomeUrl Shop home link
     * @param shopEventImageUrl Event image URL
     * @param shopEventTitle Event title
     * @param shopEventPeriod Event period
     * @param shopEventStickerImageUrl Event sticker image URL
     * @param shopEventStickerTxtTitle Event sticker title
     * @param shopEventStickerTxtTitleColor Event sticker title color
     * @param shortIntro Short introduction
     * @param gaProductType GA product type
     * @param items Goods list of the shop
     * @param id The shop ID
     * @param isFirstShop Whether this is the first shop in a list
     * @param officialYn Official shop Y/N
     * @param promotionData Promotion data
     * @param couponInfoData Coupon info data
     * @return PelraDorData created from this
     */
    fun PelraDorItemSection.createShopData(
        isRanked: Boolean = false,
        shopName: String = this.shopName ?: "",
        sellCustNo: String = this.sellCustNo ?: "",
        scheduledCount: Int = this.newItemCnt ?: 0,
        styleNames: List<String> = this.styleNames ?: emptyList(),
        iconUrl: String = this.iconUrl ?: "",
        shopUrl: String = this.shopUrl ?: "",
        shopHomeUrl: String = this.shopHomeUrl ?: "",
        shopEventImageUrl: String = this.shopEventImageUrl ?: "",
        shopEventTitle: String = this.shopEventTitle ?: "",
        shopEventPeriod: String = this.shopEventPeriod ?: "",
        shopEventStickerImageUrl: String = this.shopEventStickerImageUrl ?: "",
        shopEventStickerTxtTitle: String = this.shopEventStickerTxtTitle ?: "",
        shopEventStickerTxtTitleColor: String = this.shopEventStickerTxtTitleColor ?: "",
        shortIntro: String = this.shortIntro ?: "",
        gaProductType: String = "",
        items: List<LorveTorData> = this.moveSectionItems?.toRankedGoodsList(gaProductType, isRanked) ?: emptyList(),
        id: Int = 0,
        isFirstShop: Boolean = false,
        officialYn: String = this.officialYn ?: "N",
        promotionData: PromotionData? = this.promotion?.let { AldeVexMapper.toPromotionData(it) },
        couponInfoData: PelraDorCouponInfoData? = this.shopCouponInfo?.toCouponInfoData()
    ): PelraDorData {
        // Kotlin evaluates defaults in parameter order. So the default items list uses the
        // gaProductType passed in, not the section's own value, because gaProductType is declared
        // before items. If items is passed explicitly, isRanked has no effect. A null officialYn
        // defaults to "N". Only an exact "Y" marks the shop official.
        return PelraDorData(
            ranking = id,
            shopName = shopName,
            sellCustNo = sellCustNo,
            shopUrl = shopUrl,
            shopHomeUrl = shopHomeUrl,
            newItemsCnt = scheduledCount,
            styleNames = styleNames,
            iconUrl = iconUrl,
            shopEventImageUrl = shopEventImageUrl,
            shopEventTitle = shopEventTitle,
            shopEventPeriod = shopEventPeriod,
            shopEventStickerImageUrl = shopEventStickerImageUrl,
            shopEventStickerTxtTitle = shopEventStickerTxtTitle,
            shopEventStickerTxtTitleColor = shopEventStickerTxtTitleColor,
            shortIntro = shortIntro,
            items = items,
            officialYn = officialYn == "Y",
            selected = isFirstShop,
            promotion = promotionData,
            shopCouponInfo = couponInfoData,
            gaProductType = gaProductType
        )
    }

    /**
     * Extension function to create MoveStyleData from PelraDorStyleSection with more flexibility
     *
     * @param categoryCode Category code
     * @param categoryName Category name
     * @param resultCount Result count
     * @param connectUrl Connect URL
     * @param parentCategoryCode Parent category code
     * @param categoryType Category type
     * @param priority Priority
     * @param imageUrl Image URL
     * @param isFullImage Whether to use full image
     * @param isFirstStyle Whether this is the first style in a list
     * @return MoveStyleData created from this
     */
    fun PelraDorStyleSection.createStyleData(
        categoryCode: String = this.categoryCode ?: "",
        categoryName: String = this.categoryName ?: "",
        resultCount: Int = this.resultCount,
        connectUrl: String = this.connectUrl ?: "",
        parentCategoryCode: String = this.parentCategoryCode ?: "",
        categoryType: String = this.categoryType ?: "",
        priority: String = this.priority ?: "",
        imageUrl: String = this.imageUrl ?: "",
        isFullImage: Boolean = this.isFullImage == "Y",
        isFirstStyle: Boolean = false
    ): MoveStyleData {
        // Any argument left out falls back to the section's value, with null strings becoming "".
        // isFirstStyle defaults to false, so callers must pass it for the first style.
        return MoveStyleData(
            categoryCode = categoryCode,
            categoryName = categoryName,
            resultCount = resultCount,
            connectUrl = connectUrl,
            parentCategoryCode = parentCategoryCode,
            categoryType = categoryType,
            priority = priority,
            imageUrl = imageUrl,
            isFullImage = isFullImage,
            isSelected = isFirstStyle
        )
    }

    /**
     * Creates PelraDorData from the given shop section; the coupon info is taken from this
     *
     * @param shopItemSection Section that provides the shop values
     * @param id The shop ID
     * @return PelraDorData created from shopItemSection
     */
    fun PelraDorItemSection.getFullInfoData(shopItemSection: PelraDorItemSection, id: Int): PelraDorData {
        // Every field except couponInfoData is read from shopItemSection. couponInfoData is read
        // from the receiver, so the two agree only when the same section is passed as both. This
        // function does not set isFirstShop or gaProductType. Its item list is unranked, built
        // with toGoodsData per element.
        return PelraDorData(
            ranking = id,
            shopName = shopItemSection.shopName ?: "",
            sellCustNo = shopItemSection.sellCustNo ?: "",
            shopUrl = shopItemSection.shopUrl ?: "",
            shopHomeUrl = shopItemSection.shopHomeUrl ?: "",
            newItemsCnt = shopItemSection.newItemCnt ?: 0,
            styleNames = shopItemSection.styleNames ?: emptyList(),
            iconUrl = shopItemSection.iconUrl ?: "",
            shopEventImageUrl = shopItemSection.shopEventImageUrl ?: "",
            shopEventTitle = shopItemSection.shopEventTitle ?: "",
            shopEventPeriod = shopItemSection.shopEventPeriod ?: "",
            shopEventStickerImageUrl = shopItemSection.shopEventStickerImageUrl ?: "",
            shopEventStickerTxtTitle = shopItemSection.shopEventStickerTxtTitle ?: "",
            shopEventStickerTxtTitleColor = shopItemSection.shopEventStickerTxtTitleColor ?: "",
            shortIntro = shopItemSection.shortIntro ?: "",
            items = shopItemSection.moveSectionItems?.map { it.toLorveTorData() } ?: emptyList(),
            officialYn = shopItemSection.officialYn == "Y",
            promotion = shopItemSection.promotion?.let { AldeVexMapper.toPromotionData(it) },
            shopCouponInfo = this.shopCouponInfo?.toCouponInfoData()
        )
    }
}
