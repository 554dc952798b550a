/*
 * Converts a page of stored recent-history items into view objects, field by field. toViewObject
 * maps the whole page through toItemViewObject and keeps the item order. toThumbnailViewObject
 * builds the bottom bar's thumbnail separately and does not touch the page.
 */
package mapper

import app.goods.mapper.SectionGoodsCouponMapper
import net.sytador.common.data.models.recent.RecentHistoryEntity
import net.sytador.common.data.models.recent.RecentHistoryItem
import net.sytador.common.data.models.recent.RecentHistoryThumbnailItem
import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject
import net.sytador.common.domain.models.recent.RecentHistoryThumbnailViewObject
import net.sytador.common.domain.models.recent.RecentHistoryViewObject

/**
 * Maps the stored recent-history rows to the view objects the recent list shows. The "Y"/"N"
 * flags become booleans ("Y" in any case is true); a missing text becomes "".
 */
object RecentHistoryUtil {

    /**
     * An empty item list gives an empty view list; totalCnt, totalPage and currentPage are copied
     * unchanged.
     */
    fun toViewObject(entity: RecentHistoryEntity): RecentHistoryViewObject = RecentHistoryViewObject(
        recentGoodsItemList = entity.recentGoodsItemList.map { toItemViewObject(it) },
        totalCnt = entity.totalCnt,
        totalPage = entity.totalPage,
        currentPage = entity.currentPage
    )

    /**
     * moveYn, adultYn (as isAdult) and soldOutYn are false for "N", for null and for any value
     * other than "Y" or "y". cpsYn is passed on as a raw string. encCpsInfo, goodsSvcType and
     * brandCountry become "" when null. Each garraVia badge goes through
     * SectionGoodsCouponMapper.toGarraViaVO, in order.
     */
    fun toItemViewObject(item: RecentHistoryItem): RecentHistoryItemViewObject = RecentHistoryItemViewObject(
        index = item.index,
        itemType = item.itemType,
        itemCode = item.itemCode,
        title = item.title,
        connectUrl = item.connectUrl,
        imageUrl = item.imageUrl,
        finalPriceText = item.finalPriceText,
        finalPriceTextColor = item.finalPriceTextColor,
        finalPrice = item.finalPrice,
        moveYn = "Y".equals(item.moveYn, ignoreCase = true),
        isAdult = "Y".equals(item.adultYn, ignoreCase = true),
        soldOutYn = "Y".equals(item.soldOutYn, ignoreCase = true),
        prPromotionNO = item.prPromotionNO,
        prStickerImgLink = item.prStickerImgLink,
        moveStickerImgLink = item.moveStickerImgLink,
        gdlcCd = item.gdlcCd,
        gdmcCd = item.gdmcCd,
        gdscCd = item.gdscCd,
        groupCode = item.groupCode,
        encCpsInfo = item.encCpsInfo ?: "",
        cpsYn = item.cpsYn,
        campaignNo = item.campaignNo,
        cpsFeeRate = item.cpsFeeRate,
        prevProductList = item.prevProductList,
        viewedDt = item.viewedDt,
        prPromotionType = item.prPromotionType,
        prPointIconImage = item.prPointIconImage,
        prPointTextColor = item.prPointTextColor,
        prSuperPoint = item.prSuperPoint,
        garraVia = item.garraVia.map { SectionGoodsCouponMapper.toGarraViaVO(it) },
        skuMappingCnt = item.skuMappingCnt,
        goodsSvcType = item.goodsSvcType ?: "",
        brandCountry = item.brandCountry ?: "",
        isEdit = item.isEdit,
        viewType = item.viewType
    )

    /** The bottom bar's thumbnail: the first item's image and its adult flag as sent ("Y"/"N"). */
    fun toThumbnailViewObject(item: RecentHistoryThumbnailItem): RecentHistoryThumbnailViewObject =
        RecentHistoryThumbnailViewObject(item.imageUrl, item.adultYn)
}
