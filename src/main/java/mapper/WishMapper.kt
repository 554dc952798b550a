/*
 * Converts wish data in both directions. Server responses and Room rows become domain objects
 * through the public functions, which share private helpers for goods, badges, categories, sorts
 * and filter toggles. Guest goods and groups go back to Room rows through toGuestGoodsEntity and
 * toGroupEntity. A missing data block in a response becomes a default-built object, except in
 * toCategoryGroupData, which returns a wrapper holding null.
 */
package mapper

import net.sytador.common.data.models.GarraVia
import net.sytador.common.data.models.wish.WishCategoryData
import net.sytador.common.data.models.wish.WishCategoryGroupDataResponse
import net.sytador.common.data.models.wish.WishCommonResultResponse
import net.sytador.common.data.models.wish.WishFilterToggleData
import net.sytador.common.data.models.wish.WishGoodsData
import net.sytador.common.data.models.wish.WishGoodsEntity
import net.sytador.common.data.models.wish.WishGroupByItemResponse
import net.sytador.common.data.models.wish.WishGroupCategoryData
import net.sytador.common.data.models.wish.WishGroupEntity
import net.sytador.common.data.models.wish.WishItemDataModelResponse
import net.sytador.common.data.models.wish.WishLastItemInfoData
import net.sytador.common.data.models.wish.WishListCodeDataResponse
import net.sytador.common.data.models.wish.WishShopData
import net.sytador.common.data.models.wish.WishShopDataModelResponse
import net.sytador.common.data.models.wish.WishSortData
import net.sytador.common.domain.models.module.GarraViaVO
import net.sytador.common.domain.models.wish.WishCategory
import net.sytador.common.domain.models.wish.WishCategoryGroupData
import net.sytador.common.domain.models.wish.WishCategorySort
import net.sytador.common.domain.models.wish.WishCommonResultObject
import net.sytador.common.domain.models.wish.WishFilterToggle
import net.sytador.common.domain.models.wish.WishGoods
import net.sytador.common.domain.models.wish.WishGroup
import net.sytador.common.domain.models.wish.WishGroupByItem
import net.sytador.common.domain.models.wish.WishGroupCategory
import net.sytador.common.domain.models.wish.WishGroupName
import net.sytador.common.domain.models.wish.WishGuestGoods
import net.sytador.common.domain.models.wish.WishItemModel
import net.sytador.common.domain.models.wish.WishLastItemInfo
import net.sytador.common.domain.models.wish.WishListCodeObject
import net.sytador.common.domain.models.wish.WishShop
import net.sytador.common.domain.models.wish.WishShopGroup
import net.sytador.common.domain.models.wish.WishSort

/**
 * Maps the wish responses and Room rows to the domain wish objects, and the guest goods and groups
 * back to rows. Missing text becomes "", a missing list an empty one.
 */
object WishMapper {

    /**
     * Makes one entity per guest item, in the same order; an empty list gives an empty list.
     */
    fun toGoodsEntities(goods: List<WishGuestGoods>): List<WishGoodsEntity> = goods.map { toGuestGoodsEntity(it) }

    /**
     * The six values are passed by position, so their order must match the order of the entity
     * constructor's parameters.
     */
    fun toGuestGoodsEntity(goods: WishGuestGoods): WishGoodsEntity =
        WishGoodsEntity(goods.code, goods.type, goods.productList, goods.pageName, goods.encCpsInfo, goods.date)

    fun toGroupList(groups: List<WishGroupEntity>): List<WishGroup> = groups.map { toGroup(it) }

    /**
     * Keeps the input order and any duplicates; a null name becomes "".
     */
    fun toGroupNameList(groups: List<WishGroupEntity>): List<WishGroupName> =
        groups.map { WishGroupName(it.groupId, it.groupName ?: "") }

    /**
     * Flag fields such as defaultYn and refreshYn stay strings, "" when absent. A missing
     * lastItemInfo stays null rather than becoming an empty object.
     */
    fun toGroup(group: WishGroupEntity): WishGroup = WishGroup(
        groupId = group.groupId,
        groupName = group.groupName ?: "",
        itemCnt = group.itemCnt,
        defaultYn = group.defaultYn ?: "",
        itemImgList = group.itemImgList ?: emptyList(),
        lastItemInfo = group.lastItemInfo?.let { toLastItemInfo(it) },
        refreshYn = group.refreshYn ?: "",
        shareUrl = group.shareUrl ?: ""
    )

    /**
     * Reverses toGroup, but a round trip is not exact: a row read with a null groupName or
     * shareUrl is stored again as "".
     */
    fun toGroupEntity(group: WishGroup): WishGroupEntity = WishGroupEntity(
        groupId = group.groupId,
        groupName = group.groupName,
        itemCnt = group.itemCnt,
        defaultYn = group.defaultYn,
        itemImgList = group.itemImgList,
        lastItemInfo = group.lastItemInfo?.let { WishLastItemInfoData(it.code, it.type) },
        refreshYn = group.refreshYn,
        shareUrl = group.shareUrl
    )

    fun toGroupEntities(groups: List<WishGroup>): List<WishGroupEntity> = groups.map { toGroupEntity(it) }

    /**
     * A response with null data gives a WishGroupByItem with no groups.
     */
    fun toGroupByItem(response: WishGroupByItemResponse): WishGroupByItem =
        WishGroupByItem(toGroupList(response.data ?: emptyList()))

    fun toCommonResult(response: WishCommonResultResponse): WishCommonResultObject {
        // Null data is replaced by a WishCommonResult built with its no-argument constructor.
        // resultCode, totalCount and groupId then take that class's defaults, while resultMsg and
        // shareUrl become "".
        val result = response.data ?: WishCommonResultResponse.WishCommonResult()
        return WishCommonResultObject(
            resultCode = result.resultCode,
            resultMsg = result.resultMsg ?: "",
            totalCount = result.totalCount,
            groupId = result.groupId,
            shareUrl = result.shareUrl ?: ""
        )
    }

    fun toListCode(response: WishListCodeDataResponse): WishListCodeObject {
        // The counts are copied as sent and are not checked against the lists, so gdNoCnt can
        // differ from the size of gdNos.
        val data = response.data ?: WishListCodeDataResponse.WishListCodeData()
        return WishListCodeObject(
            gdNoCnt = data.gdNoCnt,
            gdNos = data.gdNos ?: emptyList(),
            catalogueNoCnt = data.catalogueNoCnt,
            catalogueNos = data.catalogueNos ?: emptyList(),
            brandNoCnt = data.brandNoCnt,
            brandNos = data.brandNos ?: emptyList(),
            sellCustNoCnt = data.sellCustNoCnt,
            sellCustNos = data.sellCustNos ?: emptyList()
        )
    }

    fun toCategoryGroupData(response: WishCategoryGroupDataResponse): WishCategoryGroupData {
        // Unlike the other responses, missing data here gives a wrapper holding null, so callers
        // must tell "no data" apart from an empty category list.
        val data = response.data ?: return WishCategoryGroupData(null)
        return WishCategoryGroupData(
            WishCategorySort(
                categoryList = data.categoryList?.map { toGroupCategory(it) } ?: emptyList(),
                sort = toSorts(data.sort),
                filterToggle = data.filterToggle?.let { toFilterToggle(it) }
            )
        )
    }

    /**
     * Both items and personalItems go through toGoods; totalCnt and totalPage are copied as sent.
     */
    fun toItemModel(data: WishItemDataModelResponse.WishItemDataModel): WishItemModel = WishItemModel(
        totalCnt = data.totalCnt,
        totalPage = data.totalPage,
        items = data.items?.map { toGoods(it) } ?: emptyList(),
        personalItems = data.personalItems?.map { toGoods(it) } ?: emptyList(),
        sort = toSorts(data.sort),
        hideSelectAllButton = data.hideSelectAllButton ?: ""
    )

    /**
     * Paging fields are copied unchanged; a missing title becomes "".
     */
    fun toShopGroup(data: WishShopDataModelResponse.WishShopDataModel): WishShopGroup = WishShopGroup(
        title = data.title ?: "",
        currentPage = data.currentPage,
        totalCnt = data.totalCnt,
        totalPage = data.totalPage,
        items = data.items?.map { toShop(it) } ?: emptyList()
    )

    /**
     * value is copied as sent, and each shop's own goods list goes through toGoods.
     */
    private fun toShop(shop: WishShopData): WishShop = WishShop(
        connectUrl = shop.connectUrl ?: "",
        imageUrl = shop.imageUrl ?: "",
        name = shop.name ?: "",
        value = shop.value,
        goods = shop.goods?.map { toGoods(it) } ?: emptyList(),
        type = shop.type ?: "",
        shortIntro = shop.shortIntro ?: ""
    )

    /**
     * Text fields fall back to "" and a null skuMappingCnt falls back to 0. itemCode, finalPrice,
     * prPromotionNo, campaignNo, cpsFeeRate and groupId pass through without a default. Flags such
     * as adultYn and soldOutYn stay strings here, unlike the booleans RecentHistoryUtil builds.
     */
    private fun toGoods(goods: WishGoodsData): WishGoods = WishGoods(
        itemType = goods.itemType ?: "",
        itemCode = goods.itemCode,
        title = goods.title ?: "",
        connectUrl = goods.connectUrl ?: "",
        imageUrl = goods.imageUrl ?: "",
        finalPrice = goods.finalPrice,
        finalPriceText = goods.finalPriceText ?: "",
        finalPriceTextColor = goods.finalPriceTextColor ?: "",
        moveYn = goods.moveYn ?: "",
        prevProductList = goods.prevProductList ?: "",
        adultYn = goods.adultYn ?: "",
        soldOutYn = goods.soldOutYn ?: "",
        prPromotionNo = goods.prPromotionNo,
        prStickerImgLink = goods.prStickerImgLink ?: "",
        prStickerTxtTitle = goods.prStickerTxtTitle ?: "",
        prStickerTxtTitleColor = goods.prStickerTxtTitleColor ?: "",
        moveStickerImgLink = goods.moveStickerImgLink ?: "",
        garraVia = goods.garraVia?.map { toGarraVia(it) } ?: emptyList(),
        encCpsInfo = goods.encCpsInfo ?: "",
        cpsYn = goods.cpsYn ?: "",
        campaignNo = goods.campaignNo,
        cpsFeeRate = goods.cpsFeeRate,
        prPromotionType = goods.prPromotionType ?: "",
        skuMappingCnt = goods.skuMappingCnt ?: 0,
        goodsSvcType = goods.goodsSvcType ?: "",
        groupId = goods.groupId,
        catalogTagImgLink = goods.catalogTagImgLink ?: ""
    )

    /**
     * All four badge texts fall back to "", so a badge with no colour still maps.
     */
    private fun toGarraVia(garraVia: GarraVia): GarraViaVO =
        GarraViaVO(garraVia.title ?: "", garraVia.shortTitle ?: "", garraVia.color ?: "", garraVia.bgColor ?: "")

    /**
     * groupId is copied unchanged; a group without categories gets an empty list.
     */
    private fun toGroupCategory(group: WishGroupCategoryData): WishGroupCategory =
        WishGroupCategory(group.groupId, group.category?.map { toCategory(it) } ?: emptyList())

    private fun toCategory(category: WishCategoryData): WishCategory =
        WishCategory(category.categoryCode ?: "", category.categoryName ?: "", category.categoryType ?: "")

    /**
     * Used by both toCategoryGroupData and toItemModel. A null list gives an empty one, and a
     * missing name or value becomes "".
     */
    private fun toSorts(sorts: List<WishSortData>?): List<WishSort> =
        sorts?.map { WishSort(it.name ?: "", it.value ?: "") } ?: emptyList()

    /**
     * Each of the eleven text fields becomes "" when null, so the toggle never carries null text.
     */
    private fun toFilterToggle(toggle: WishFilterToggleData): WishFilterToggle = WishFilterToggle(
        tglBorderColor = toggle.tglBorderColor ?: "",
        tglBgColor = toggle.tglBgColor ?: "",
        tglOnImage = toggle.tglOnImage ?: "",
        tglOnText = toggle.tglOnText ?: "",
        tglOnTextColor = toggle.tglOnTextColor ?: "",
        tglOffImage = toggle.tglOffImage ?: "",
        tglOffText = toggle.tglOffText ?: "",
        tglOffTextColor = toggle.tglOffTextColor ?: "",
        backgroundColor = toggle.backgroundColor ?: "",
        filterText = toggle.filterText ?: "",
        promotionType = toggle.promotionType ?: ""
    )

    /**
     * Only toGroup calls this, after it has already kept a null info as null; a null code or type
     * inside the info becomes "".
     */
    private fun toLastItemInfo(info: WishLastItemInfoData): WishLastItemInfo = WishLastItemInfo(info.code ?: "", info.type ?: "")
}
