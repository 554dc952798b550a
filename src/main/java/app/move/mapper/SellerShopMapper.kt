/*
 * Turns seller-shop network responses, whose fields may be null, into the view objects the shop
 * screens use, mostly by swapping missing strings for "", numbers for 0, flags for false and lists
 * for empty lists. The main-info, home, exhibition and promotion-search converters are the entry
 * points. The main-info and home converters build each nested section through the smaller
 * converters further down. Product entries go through LorveTorMapper, search sections through
 * MoveSearchMapper, coupons through CouponDataMapper and videos through MoveVideoMapper. The
 * object keeps no state, so the functions can be called in any order.
 */
package app.move.mapper

import move.coupon.CouponDataMapper
import app.listutil.groupChunksFiltered
import net.sytador.common.move.data.models.MoveSellerShopExhibitionResponse
import net.sytador.common.move.data.models.MoveSellerShopHomeResponse
import net.sytador.common.move.data.models.MoveSellerShopPromotionSearchData
import net.sytador.common.move.data.models.MoveSellerShopResponse
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopExhibitionViewObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopHomeViewObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopPromotionSearchObject
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject
import net.sytador.common.move.domain.models.sellershop.ShopAwardInfoObject
import net.sytador.common.move.domain.models.sellershop.ShopBannerViewObject
import net.sytador.common.move.domain.models.sellershop.ShopCouponViewObject
import net.sytador.common.move.domain.models.sellershop.ShopItemTitleViewObject
import net.sytador.common.move.domain.models.sellershop.ShopModelItemListViewObject
import net.sytador.common.move.domain.models.sellershop.ShopModelViewObject
import net.sytador.common.move.domain.models.sellershop.ShopNewItemViewObject
import net.sytador.common.move.domain.models.sellershop.ShopNoticeViewObject
import net.sytador.common.move.domain.models.sellershop.ShopPopupInfoViewObject
import net.sytador.common.move.domain.models.sellershop.ShopSellerBannerInfoObject
import net.sytador.common.move.domain.models.sellershop.ShopVideoViewObject
import net.sytador.common.move.domain.models.sellershop.TabMenuViewObject

object SellerShopMapper {

    // Falls back to NONE when no coupon type name matches
    private fun String?.parseCouponType(): ShopCouponViewObject.ShopCouponType {
        // Matching lowercases each enum name and compares it with the raw string, so only a fully
        // lowercase type string can match; a null or mixed-case value ends in NONE.
        return ShopCouponViewObject.ShopCouponType.values()
            .find { it.name.lowercase() == this }
            ?: ShopCouponViewObject.ShopCouponType.NONE
    }

    /**
     * Gives each item its list place: ranking counts from 1 as text, while position is the 0-based
     * index. For three items the last one gets isLast = true, ranking "3" and position 2. A null
     * item list yields an empty list.
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopItemData.toItemViewObjects()
            : List<LorveTorData> {
        return items?.mapIndexed { index, moveSectionItem ->
            with(LorveTorMapper) {
                moveSectionItem.createLorveTorData(
                    isLast = index == items?.lastIndex,
                    ranking = (index + 1).toString(),
                    gaProductList = gaProductType ?: "",
                    position = index
                )
            }
        } ?: emptyList()
    }

    /**
     * Both fields fall back to "", so a title always exists even when the section has no items.
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopItemData.toItemTitleViewObject()
            : ShopItemTitleViewObject {
        return ShopItemTitleViewObject(title ?: "", gaProductType ?: "")
    }

    /**
     * Null entries are dropped before ranking, so the goods list can be shorter than the raw item
     * list. totalSize and pageNumber pass through unchanged.
     */
    fun MoveSellerShopExhibitionResponse.MoveSectionMiniShopExhibitionData.toExhibitionViewObject()
            : MoveSellerShopExhibitionViewObject {
        return MoveSellerShopExhibitionViewObject(
            totalSize,
            pageNumber,
            imageUrl ?: "",
            gaProductType ?: "",
            items?.let { with(LorveTorMapper) { it.filterNotNull().toRankedGoodsList(gaProductType ?: "") } } ?: emptyList()
        )
    }

    /**
     * List sections default to empty, but single-object sections stay null when the response lacks
     * them. The same bestItem data feeds both the title and the list, so the two are present or
     * absent together.
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.toHomeViewObject(): MoveSellerShopHomeViewObject {
        return MoveSellerShopHomeViewObject(
            notice = notice?.map { it.toNoticeViewObject() } ?: emptyList(),
            banner = banner?.map { it.toBannerViewObject() } ?: emptyList(),
            coupon = coupon?.map { it.toCouponViewObject() } ?: emptyList(),
            newItem = newItem?.toNewItemViewObject(),
            video = video?.toVideoViewObject(),
            model = model?.toModelViewObject(),
            bestItemTitle = bestItem?.toItemTitleViewObject(),
            bestItemList = bestItem?.toItemViewObjects() ?: emptyList()
        )
    }

    /**
     * Unlike most lists here, sections stays null when the response has none. Null entries, and
     * any section the search mapper maps to null, are dropped through mapNotNull. The coupon is
     * converted only when present.
     */
    fun MoveSellerShopPromotionSearchData.toPromotionSearchObject()
            : MoveSellerShopPromotionSearchObject {
        return MoveSellerShopPromotionSearchObject(
            totalPage,
            totalCount,
            currentPage,
            isUseFilter,
            sections?.mapNotNull { with(MoveSearchMapper) { it?.toSearchSectionVO() } },
            aldeVexTitle ?: "",
            aldeVexPeriod ?: "",
            aldeVexCoupon?.let { with(CouponDataMapper) { it.toCouponData() } }
        )
    }

    /**
     * officialYn is true only for exactly "Y"; "y", "N" or null all give false.
     */
    fun MoveSellerShopResponse.MoveSectionMiniShopMainInfo.toShopViewObject()
            : MoveSellerShopViewObject {
        return MoveSellerShopViewObject(
            shopName = shopName ?: "",
            sellCustNo = sellCustNo ?: "",
            shopUrl = shopUrl ?: "",
            newGoodsCnt = newGoodsCnt ?: 0,
            styleNames = styleNames ?: emptyList(),
            bgImageUrl = bgImageUrl ?: "",
            officialYn = isOfficialShop == "Y",
            iconUrl = iconUrl ?: "",
            tooltipMessage = tooltipMessage ?: "",
            wishCount = wishCount ?: 0,
            reviewScore = reviewScore ?: "",
            reviewCount = reviewCount ?: 0,
            shareUrl = shareUrl ?: "",
            shopPopupInfo = shopPopupInfo?.toPopupInfoViewObject(),
            tabMenu = tabMenu?.map { it.toTabMenuViewObject(sellCustNo ?: "") } ?: emptyList(),
            shopEventImageUrl = shopEventImageUrl ?: "",
            shopEventTitle = shopEventTitle ?: "",
            shopEventPeriod = shopEventPeriod ?: "",
            shortIntro = shortIntro ?: "",
            shopAwardInfo = shopAwardInfo?.toAwardInfoObject(),
            shopSellerBannerInfo = shopSellerBannerInfo?.toSellerBannerInfoObject()
        )
    }

    /**
     * Every award field is text, and each missing one becomes "".
     */
    fun MoveSellerShopResponse.MoveSectionMiniShopMainInfo.ShopAwardInfo.toAwardInfoObject()
            : ShopAwardInfoObject {
        return ShopAwardInfoObject(
            awardIconImage ?: "",
            awardBannerBgColor ?: "",
            awardBannerText ?: "",
            awardLabelBgColor ?: "",
            awardLabelText ?: "",
            awardConnectUrl ?: ""
        )
    }

    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopBannerData.toBannerViewObject()
            : ShopBannerViewObject {
        return ShopBannerViewObject(
            shopEventTitle ?: "",
            shopEventStickerImageUrl ?: "",
            shopEventStickerTxtTitle ?: "",
            shopEventStickerTxtTitleColor ?: "",
            type ?: "",
            imageUrl ?: "",
            connectUrl ?: "",
            title ?: "",
            value ?: ""
        )
    }

    /**
     * The coupon type string is the one field that is not copied as text; it becomes an enum
     * through parseCouponType.
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopCouponData.toCouponViewObject()
            : ShopCouponViewObject {
        return ShopCouponViewObject(
            shopName ?: "",
            discountRate ?: "",
            period ?: "",
            message ?: "",
            type.parseCouponType(),
            imageUrl ?: "",
            connectUrl ?: "",
            title ?: "",
            value ?: ""
        )
    }

    /**
     * A missing value becomes 0, while missing text fields become "".
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopModelData.ShopModelItemData.toModelItemViewObject()
            : ShopModelViewObject.ShopModelItemViewObject {
        return ShopModelViewObject.ShopModelItemViewObject(
            name ?: "",
            description ?: "",
            imageUrl ?: "",
            value ?: 0
        )
    }

    /**
     * All items go into one ShopModelItemListViewObject tagged with -1, wrapped in a
     * single-element list. They are built without ranking, position or isLast, so those parameters
     * keep createLorveTorData's defaults.
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopModelData.toModelViewObject()
            : ShopModelViewObject {
        return ShopModelViewObject(
            title ?: "",
            gaProductType ?: "",
            models?.map { it.toModelItemViewObject() } ?: emptyList(),
            listOf(
                ShopModelItemListViewObject(
                    -1,
                    items?.map {
                        with(LorveTorMapper) {
                            it.createLorveTorData(
                                gaProductList = gaProductType ?: ""
                            )
                        }
                    } ?: emptyList()
                )
            )
        )
    }

    /**
     * The mapped goods, with 4 as the group size, are passed through groupChunksFiltered, and the
     * view object receives that result rather than a flat list. A null item list gives an empty
     * list.
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopItemData.toNewItemViewObject()
            : ShopNewItemViewObject {
        return ShopNewItemViewObject(
            title ?: "",
            gaProductType ?: "",
            items?.map { goods ->
                with(LorveTorMapper) {
                    goods.createLorveTorData(
                        gaProductList = gaProductType ?: ""
                    )
                }
            }?.groupChunksFiltered(4) ?: emptyList()
        )
    }

    /**
     * Only title and message are kept, and each falls back to "".
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopNoticeData.toNoticeViewObject()
            : ShopNoticeViewObject {
        return ShopNoticeViewObject(
            title ?: "",
            message ?: ""
        )
    }

    fun MoveSellerShopResponse.MoveSectionMiniShopMainInfo.ShopPopupInfo.SellerInfo.toSellerInfoObject()
            : ShopPopupInfoViewObject.SellerInfoObject {
        // title and value are passed as they are, with no "" fallback, unlike the other
        // converters.
        return ShopPopupInfoViewObject.SellerInfoObject(title, value)
    }

    /**
     * The info list stays null when absent instead of becoming empty. The five contact strings
     * fall back to "".
     */
    fun MoveSellerShopResponse.MoveSectionMiniShopMainInfo.ShopPopupInfo.toPopupInfoViewObject()
            : ShopPopupInfoViewObject {
        return ShopPopupInfoViewObject(
            sellerPeriod ?: "",
            sellerPhoneNumber ?: "",
            sellerEmail ?: "",
            qoo10PhoneNumber ?: "",
            qoo10ContactUrl ?: "",
            info?.map { it.toSellerInfoObject() }
        )
    }

    fun MoveSellerShopResponse.MoveSectionMiniShopMainInfo.ShopSellerBannerInfo.toSellerBannerInfoObject()
            : ShopSellerBannerInfoObject {
        // A missing image or link becomes "".
        return ShopSellerBannerInfoObject(
            shopSellerBannerImage ?: "",
            shopSellerBannerConnectUrl ?: ""
        )
    }

    /**
     * Each video item is converted on its own by MoveVideoMapper. A null list gives an empty list.
     */
    fun MoveSellerShopHomeResponse.MoveSectionMiniShopHomeData.ShopVideoData.toVideoViewObject()
            : ShopVideoViewObject {
        return ShopVideoViewObject(
            title ?: "",
            gaProductType ?: "",
            items?.map { MoveVideoMapper.toVideoData(it) } ?: emptyList()
        )
    }

    /**
     * sellCustNo comes from the parent shop info rather than the tab itself. A missing isNew
     * becomes false and a missing promotionNo becomes 0.
     */
    fun MoveSellerShopResponse.MoveSectionMiniShopMainInfo.TabMenu.toTabMenuViewObject(sellCustNo: String)
            : TabMenuViewObject {
        return TabMenuViewObject(
            cid ?: "",
            title ?: "",
            connectUrl ?: "",
            isNew ?: false,
            imageUrl ?: "",
            promotionNo ?: 0,
            tooltip ?: "",
            sellCustNo
        )
    }
}
