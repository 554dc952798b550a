/*
 * Converts the data-layer models of a seller promotion section into domain view objects, copying
 * them field by field. The section-level converters build their result from smaller converters in
 * this object for coupons, banners, paging totals, promotions, styles and sorts. Goods, categories
 * and coupons are converted by LorveTorMapper, MoveBestSellerViewMapper and CouponDataMapper. The
 * object keeps no state, so its functions can be called in any order.
 */
package app.move.mapper

import constants.FilterConstants
import move.coupon.CouponDataMapper
import net.sytador.common.move.data.models.MoveSectionAldeVexData
import net.sytador.common.move.data.models.MoveSectionAldeVexItemData
import net.sytador.common.move.data.models.MoveAldeVexBanner
import net.sytador.common.move.data.models.MoveAldeVexCouponTotalData
import net.sytador.common.move.data.models.MoveAldeVexData
import net.sytador.common.move.data.models.MoveAldeVexItemTotalData
import net.sytador.common.move.data.models.MoveAldeVexSectionData
import net.sytador.common.move.data.models.MoveAldeVexTotalData
import net.sytador.common.move.data.models.PromotionItem
import net.sytador.common.move.domain.models.MoveSortData
import net.sytador.common.move.domain.models.aldevex.MoveSectionAldeVexVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexBannerObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexCategoriesObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexItemTotalVO
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionCouponObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexStyleObject
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTotalVO
import net.sytador.common.move.domain.models.aldevex.PromotionData

object AldeVexMapper {
    /**
     * noSearchItems has three outcomes: null when data.noSearchItems is null, an empty list when
     * it is present but its goods are null, and otherwise the converted goods. Missing banners
     * become an empty list, while a missing coupon or promotion stays null.
     */
    fun toSectionVO(data: MoveSectionAldeVexData) =
        MoveSectionAldeVexVO(
            coupon = data.coupon?.let { couponTotal ->
                toCouponObject(couponTotal)
            },
            banners = data.banners?.map { banner ->
                toBannerObject(banner)
            } ?: emptyList(),
            promotion = data.promotion?.let { totalData ->
                toTotalVO(totalData)
            },
            noSearchItems = if (data.noSearchItems != null) data.noSearchItems?.goods?.let { goodsList ->
                with(LorveTorMapper) { goodsList.toGoodsDataList() }
            } ?: emptyList() else null
        )

    /**
     * Categories are wrapped in MoveAldeVexCategoriesObject only when the list is present;
     * otherwise null is passed. Missing banners become an empty list. Promotion and noSearchItems
     * are not passed here, so the item variant carries only coupon, banners, categories and item.
     */
    fun toItemSectionVO(data: MoveSectionAldeVexItemData) =
        MoveSectionAldeVexVO(
            coupon = data.coupon?.let { couponTotal ->
                toCouponObject(couponTotal)
            },
            banners = data.banners?.map { banner ->
                toBannerObject(banner)
            } ?: emptyList(),
            categories = data.categories?.map { category ->
                with(MoveBestSellerViewMapper) { category.toCategoryData() }
            }?.let { categories ->
                MoveAldeVexCategoriesObject(categories)
            },
            item = data.item?.let { aldeVexItemTotal ->
                toItemTotalVO(aldeVexItemTotal)
            })

    /**
     * The paging fields are passed by position, so their order here must match the constructor:
     * totalPage, totalCount, currentPage, pageSize. A null coupon list becomes an empty list.
     */
    fun toCouponObject(data: MoveAldeVexCouponTotalData) =
        MoveAldeVexSectionCouponObject(
            data.totalPage,
            data.totalCount,
            data.currentPage,
            data.pageSize,
            couponList = data.coupons?.map { couponData ->
                with(CouponDataMapper) { couponData.toCouponData() }
            }.orEmpty(),
        )


    fun toBannerObject(banner: MoveAldeVexBanner) =
        MoveAldeVexBannerObject(
            banner.imageUrl, banner.connectUrl
        )


    /**
     * Uses the same positional paging order as toCouponObject. Each promotion goes through
     * toPromotionObject, which numbers its items, and a null list becomes empty.
     */
    fun toTotalVO(data: MoveAldeVexTotalData) =
        MoveAldeVexTotalVO(
            data.totalPage,
            data.totalCount,
            data.currentPage,
            data.pageSize,
            promotions = data.promotions?.map { promotionData ->
                toPromotionObject(promotionData)
            }.orEmpty(),
        )


    /**
     * A null gaProductType becomes an empty string. That same value is passed to toRankedGoodsList
     * together with false. Unlike the lists in the coupon and promotion totals, a missing
     * styleList, goodsList or sortList stays null rather than becoming empty.
     */
    fun toItemTotalVO(data: MoveAldeVexItemTotalData) =
        MoveAldeVexItemTotalVO(
            totalPage = data.totalPage,
            totalCount = data.totalCount,
            currentPage = data.currentPage,
            pageSize = data.pageSize,
            gaProductType = data.gaProductType.orEmpty(),
            styleList = data.styleList?.map { style ->
                toStyleObject(style)
            },
            goodsList = data.goodsList?.let { rankedGoodsList ->
                with(LorveTorMapper) { rankedGoodsList.toRankedGoodsList(data.gaProductType.orEmpty(), false) }
            },
            sortList = data.sortList?.map { sortData ->
                toSortData(sortData)
            },
        )


    /**
     * Each item's ranking is its 1-based position as a string, so the first item gets "1" and the
     * third gets "3". Numbering restarts for every shop. All items share the seller promotion type
     * and the shop's GAProductType, with null turned into an empty string. A null items list stays
     * null, and a missing subtitle stays null.
     */
    fun toPromotionObject(data: MoveAldeVexData) =
        MoveAldeVexObject(
            shopName = data.shopName,
            sellCustNo = data.sellCustNo,
            shopHomeUrl = data.shopHomeUrl,
            shopUrl = data.shopUrl,
            newItemsCnt = data.newItemsCnt,
            GAProductType = data.GAProductType,
            shortIntro = data.shortIntro,
            styleNames = data.styleNames,
            iconUrl = data.iconUrl,
            shopEventImageUrl = data.shopEventImageUrl,
            shopEventTitle = data.shopEventTitle,
            shopEventPeriod = data.shopEventPeriod,
            shopEventPeriodDesc = data.shopEventPeriodDesc,
            shopEventStickerImageUrl = data.shopEventStickerImageUrl,
            shopEventStickerTxtTitle = data.shopEventStickerTxtTitle,
            shopEventStickerTxtTitleColor = data.shopEventStickerTxtTitleColor,
            shopEventSubTitle = data.shopEventSubTitle?.let { aldeVexEventSubTitle ->
                toPromotionData(aldeVexEventSubTitle)
            },
            items = data.items?.mapIndexed { index, item ->
                with(LorveTorMapper) { item.createLorveTorData(gaProductList = data.GAProductType.orEmpty(),
                    ranking = "${index + 1}",
                    prPromotionType = FilterConstants.MOVE_SELLER_PROMOTION_TYPE,) }
            },
        )


    /**
     * Copies the style code and name by position, so the constructor order must be code then name.
     */
    fun toStyleObject(data: MoveAldeVexItemTotalData.MoveAldeVexItemStyle) = MoveAldeVexStyleObject(
        data.styleCode, data.styleName
    )

    /**
     * The four subtitle fields are passed by position and must stay in this order to match
     * PromotionData.
     */
    fun toPromotionData(data: PromotionItem) = PromotionData(
        data.description,
        data.descriptionHighlight,
        data.highlightColor,
        data.backgroundColor,
    )

    /**
     * Every null string becomes an empty string and a null promotion list becomes empty, so this
     * view object never receives nulls for these fields.
     */
    fun toSectionViewObject(data: MoveAldeVexSectionData) = MoveAldeVexSectionViewObject(
        title = data.title.orEmpty(),
        connectUrl = data.connectUrl.orEmpty(),
        moreButton = data.moreButton.orEmpty(),
        gaProductType = data.gaProductType.orEmpty(),
        promotions = data.promotions?.map { promotion ->
            toPromotionObject(promotion)
        }.orEmpty(),
    )

    /**
     * Keeps only the sort's title and value, in that order.
     */
    fun toSortData(sortData: MoveAldeVexItemTotalData.MoveAldeVexItemSort): MoveSortData = MoveSortData(sortData.title, sortData.value)
}
