/*
 * Turns data-layer catalogue items into CatalogViewObject instances by copying each field across,
 * including source properties whose names differ only in case, such as PromotionNo to promotionNo
 * and soldoutYN to soldOutYN. The list form and the single-item form share one conversion, so a
 * change to the field set needs editing in one place only.
 */
package app.goods.mapper

import net.sytador.common.data.models.module.CatalogItem
import net.sytador.common.domain.models.goods.CatalogViewObject

object CatalogItemMapper {

    /**
     * A null list stays null rather than becoming empty; otherwise the output has one view object
     * per item in the same order, so an empty list gives an empty list.
     */
    fun toViewObjects(list: List<CatalogItem>?): List<CatalogViewObject>? =
        list?.map { toCatalogViewObject(it) }

    /**
     * Fields are copied by name; the item's position is stored as its text.
     */
    fun toCatalogViewObject(item: CatalogItem) = CatalogViewObject(
        catalogueNo = item.catalogueNo,
        catalogueNm = item.catalogueNm,
        mainImg = item.mainImg,
        finalPrice = item.finalPrice,
        brandNo = item.brandNo,
        brandNm = item.brandNm,
        promotionNo = item.PromotionNo,
        goodsCnt = item.goodsCnt,
        officialShopYn = item.OfficialShopYn,
        deliveryFreeYn = item.DeliveryFreeYn,
        gdlcCd = item.gdlcCd,
        gdlcNm = item.gdlcNm,
        gdmcCd = item.gdmcCd,
        gdmcNm = item.gdmcNm,
        gdscCd = item.gdscCd,
        gdscNm = item.gdscNm,
        satisfactionPer = item.satisfactionPer,
        reviewCnt = item.reviewCnt,
        prStickerImgLink = item.prStickerImgLink,
        prLabelSticker1 = item.prLabelSticker1,
        prLabelSticker2 = item.prLabelSticker2,
        prLabelText = item.prLabelText,
        prPromotionType = item.prPromotionType,
        prPointIconImage = item.prPointIconImage,
        prPointTextColor = item.prPointTextColor,
        prSuperPoint = item.prSuperPoint,
        qooOnlyYn = item.qooOnlyYn,
        megaLowestYn = item.megaLowestYn,
        megaLowestPrice = item.megaLowestPrice,
        soldOutYN = item.soldoutYN,
        megaItemIncludeYN = item.megaItemIncludeYN,
        connectUrl = item.connectUrl,
        markType = item.markType,
        catalogTagType = item.catalogTagType,
        catalogTagImgLink = item.catalogTagImgLink,
        megaDebutYn = item.megaDebutYn,
        megaDebutNo = item.megaDebutNo,
        priceType = item.priceType,
        catalogPosition = item.getCatalogPosition(),
    )
}
