/*
 * Converts one home-screen section record, or a page of them, into the view objects the home
 * screen renders. toHomeTotalViewObject maps every section through toHomeSectionViewObject. That
 * method fills each view field from a private builder or another mapper, and all of them share the
 * section's gaProductType string. Category and interest tabs are paired with their goods pages
 * through shared codes and parentIndex values: the first tab is pre-selected, and each category's
 * goods are split into pages of six by groupChunksFiltered. The mappers keep no state of their
 * own, so calls can run in any order.
 */
package app.move.mapper

import net.sytador.common.data.models.GarraVia

import android.text.TextUtils
import app.util3.DateUtil
import app.goods.mapper.PointInfoMapper
import app.goods.mapper.SectionGoodsCouponMapper
import app.listutil.groupChunksFiltered
import app.promotion.CouponViewMapper
import net.sytador.common.move.data.models.MoveContentsItem
import net.sytador.common.move.data.models.MoveHomeBestSellerCategory
import net.sytador.common.move.data.models.MoveHomeBestSellerGoodsItem
import net.sytador.common.move.data.models.MoveHomeDataSection
import net.sytador.common.move.data.models.MoveHomeInterestItem
import net.sytador.common.move.data.models.MoveHomeMultiBestItem
import net.sytador.common.move.data.models.MoveHomeTotalData
import net.sytador.common.move.data.models.MoveReviewRankingItem
import net.sytador.common.move.data.models.MoveReviewRankingReviewItem
import net.sytador.common.move.data.models.OmniousInfoData
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.goods.LorveTorData
import net.sytador.common.move.domain.models.home.MoveContentsItemViewObject
import net.sytador.common.move.domain.models.home.MoveContentsViewObject
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestData
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestItemObject
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject
import net.sytador.common.move.domain.models.home.MoveHomeTotalViewObject
import net.sytador.common.move.domain.models.home.MoveInterestCategoryData
import net.sytador.common.move.domain.models.home.MoveInterestItemObject
import net.sytador.common.move.domain.models.home.MoveRecommendInterestItemData
import net.sytador.common.move.domain.models.home.MoveReviewRankingItemViewObject
import net.sytador.common.move.domain.models.home.MoveReviewRankingReviewItemViewObject
import net.sytador.common.move.domain.models.home.MoveReviewRankingViewObject
import net.sytador.common.move.domain.models.video.MoveVideoViewObject

/**
 * Maps Home section DTOs to their view objects.
 */
object HomeSectionMapper {

    /**
     * Builds a whole section view object from one DTO; isGlobal only affects the category-best tab
     * list. Nullable text fields become empty strings, and a null list becomes an empty list or,
     * for some sub-sections, a null object.
     */
    fun toHomeSectionViewObject(
        section: MoveHomeDataSection,
        isGlobal: Boolean = false
    ): MoveHomeSectionViewObject {
        // A null gaProductType becomes an empty string. The same value is handed to every goods,
        // shop, banner, ranking and interest mapping below.
        val ga = section.gaProductType.orEmpty()
        // A null moveSectionItems gives an empty list, so lorveTorList is never null even when the
        // section has no goods.
        val rawGoods: List<LorveTorData> =
            with(LorveTorMapper) { section.moveSectionItems?.toRankedGoodsList(ga) }.orEmpty()
        // maxOf throws on an empty collection, so an empty list is turned into null here, and the
        // elvis operator below yields 0 instead.
        val goods = rawGoods.ifEmpty { null }
        // Largest number of optional info lines (category, discount, point) shown by any goods item
        val garraViaSize = goods?.maxOf {
            // Counts the true flags per item, then takes the largest count. Example: one item with
            // a category name and a point but no discount text scores 2, another with all three
            // scores 3, so optionItemMaxCount is 3.
            listOf(
                !TextUtils.isEmpty(it.gdmcNm),
                !TextUtils.isEmpty(it.discountInfoText),
                it.isShowPoint
            ).count { it }
        } ?: 0

        // Computed once and reused twice: as categoryList and as the tab source for
        // buildInterestSection, so both see the same selection and order.
        val interestItems = buildInterestItems(section.interestItems, ga)
        // Only an exact type of "shop_best" counts; a null or differently cased type gives false
        // for every shop entry.
        val isShopType = section.type == "shop_best"

        // Banners are kept only when DateUtil.isWithinRange accepts their display start and end
        // dates; a null date is passed as an empty string. The remaining banners are then ranked
        // like regular goods.
        return MoveHomeSectionViewObject(
            gaProductType = ga,
            lorveTorList = rawGoods,
            couponList = CouponViewMapper.toDownloadViewObject(section.couponList),
            categoryList = interestItems,
            title = section.title.orEmpty(),
            description = section.description.orEmpty(),
            type = section.type.orEmpty(),
            imageUrl = section.imageUrl.orEmpty(),
            connectUrl = section.connectUrl.orEmpty(),
            totalSize = section.totalSize,
            pageNumber = section.pageNumber,
            slotId = section.slotId,
            moreButton = section.moreButton.orEmpty(),
            shops = section.shopSection.mapIndexed { idx, s ->
                with(ShopDataMapper) {
                    // Only the first shop entry is marked first. All shop entries share the
                    // section's shop-type flag as isRanked.
                    s.createShopData(
                        isRanked = isShopType,
                        gaProductType = ga,
                        isFirstShop = idx == 0
                    )
                }
            },
            subGAProductType = section.subGAProductType.orEmpty(),
            interestItemData = buildInterestSection(
                section.codeItemList,
                interestItems,
                section.subGAProductType.orEmpty()
            ),
            optionItemMaxCount = garraViaSize,
            promotions = section.promotions?.map { AldeVexMapper.toPromotionObject(it) } ?: emptyList(),
            banners = section.banners
                ?.filter { item ->
                    DateUtil.isWithinRange(
                        item.displayStartDt.orEmpty(),
                        item.displayEndDt.orEmpty()
                    )
                }
                ?.let { with(LorveTorMapper) { it.toRankedGoodsList(ga) } }
                ?: emptyList(),
            category = buildCategoryBest(section, isGlobal),
            codeItemList = buildCategoryBestItems(section),
            contentsList = toContentsViewObject(section),
            rankingList = buildReviewRanking(section),
            videoList = buildVideoSection(section),
            innerwearCategory = section.innerwearCategory?.let { with(MoveFilterMapper) { it.toItemCategoryListVO() } }
        )
    }

    /**
     * Both counters fall back to 0 when absent. Every section is mapped with the same isGlobal
     * value, and a null section list gives an empty list.
     */
    fun toHomeTotalViewObject(
        data: MoveHomeTotalData,
        isGlobal: Boolean = false
    ): MoveHomeTotalViewObject =
        MoveHomeTotalViewObject(
            totalSize = data.totalSize?.toInt() ?: 0,
            pageNumber = data.pageNumber?.toInt() ?: 0,
            moveHomeDataSections = data.moveHomeDataSections
                ?.map { toHomeSectionViewObject(it, isGlobal) }
                .orEmpty()
        )

    /**
     * Only index 0 is marked selected, so the first interest tab starts active. Each item's own
     * personalTypeText becomes the topLabel of its goods. A null list gives an empty list.
     */
    private fun buildInterestItems(
        rawList: List<MoveHomeInterestItem>?,
        ga: String?
    ): List<MoveInterestCategoryData> =
        rawList?.mapIndexed { index, item ->
            item.toInterestCategoryData(
                isSelected = index == 0,
                gaProductType = ga.orEmpty(),
                topLabel = item.personalTypeText.orEmpty()
            )
        }.orEmpty()

    /**
     * Produces the goods pages behind each interest tab. A null codeItemList makes the whole
     * object null, while an empty items list still yields an object with an empty list.
     */
    private fun buildInterestSection(
        codeItemList: List<MoveHomeMultiBestItem>?,
        items: List<MoveInterestCategoryData>,
        ga: String
    ): MoveInterestItemObject? {
        // Without this early return, every tab would fall through to the fallback entry below.
        if (codeItemList == null) return null
        // Each tab is matched to the first code item whose code equals the tab's gdNo. Each
        // resulting group becomes one entry whose page is the group index, totalPage is the group
        // count and parentIndex is the tab index. Example: if tab 1 produces 2 groups, it
        // contributes entries with page 0 and 1, totalPage 2 and parentIndex 1. A tab with no
        // matching code item gets one fallback entry instead.
        val list = items.flatMapIndexed { index, data ->
            codeItemList
                .buildFilteredGoodsList(ga, data.goods) { it.code == data.gdNo }
                ?.let { goods ->
                    goods.mapIndexed { idx, g ->
                        MoveRecommendInterestItemData(
                            personalTypeText = data.personalTypeText,
                            code = data.gdNo,
                            page = idx,
                            parentIndex = index,
                            items = g,
                            totalPage = goods.size
                        )
                    }
                }
                ?: listOf(MoveRecommendInterestItemData(data.personalTypeText, data.gdNo, 0, index, 0, emptyList()))
        }
        // The flattened list keeps tab order, so all entries for parentIndex 0 come before those
        // for parentIndex 1.
        return MoveInterestItemObject(list, 0)
    }

    /**
     * Builds the category tab strip for best-seller sections. It returns null when the section has
     * no categories.
     */
    private fun buildCategoryBest(section: MoveHomeDataSection, isGlobal: Boolean): MoveHomeCategoryBestObject? {
        // Only the first category is marked as selected.
        val catList = section.category?.mapIndexed { index, item ->
            with(MoveBestSellerViewMapper) { item.toCategoryData() }.copy(isSelected = index == 0)
        }?.toMutableList() ?: mutableListOf()
        // The extra trailing entry is added only outside global mode and only when real categories
        // exist. An empty input therefore still returns null.
        if (catList.isNotEmpty() && !isGlobal) {
            // Only gdmcName is set on this entry; its codes are left at whatever defaults
            // MoveCategoryData has. It is appended after the first real category, which stays the
            // selected one.
            catList.add(MoveCategoryData(gdmcName = "さらに表示"))
        }
        // At this point a non-empty list always holds at least one real category, because the
        // extra entry is never added alone.
        return when {
            catList.isNotEmpty() ->
                MoveHomeCategoryBestObject(
                    section.title.orEmpty(),
                    section.description.orEmpty(),
                    section.gaProductType.orEmpty(),
                    catList
                )
            else -> null
        }
    }

    /**
     * Builds the goods pages for each category tab, linked back to the tabs by parentIndex and
     * code.
     */
    private fun buildCategoryBestItems(section: MoveHomeDataSection): MoveHomeCategoryBestItemObject? {
        val ga = section.gaProductType.orEmpty()
        val itemsList = mutableListOf<MoveHomeCategoryBestData>()
        // Categories are visited in the same order buildCategoryBest uses, so parentIndex matches
        // the tab position there. Matching uses Kotlin ==, so a null gdmcCd matches a code item
        // whose code is also null.
        section.category?.forEachIndexed { index, data ->
            val goods = section.codeItemList
                ?.let { buildMultiBestGoods(it, ga, 6) { codeItem -> data.gdmcCd == codeItem.code } }
            // Goods are null when codeItemList is null or no code item matches; both cases take
            // the placeholder branch.
            if (goods != null) {
                // If groupChunksFiltered returns an empty list, this category adds no entries at
                // all, unlike the no-match case.
                goods.forEachIndexed { groupIndex, goodsList ->
                    itemsList.add(MoveHomeCategoryBestData(
                        code = data.gdmcCd.orEmpty(),
                        parentIndex = index,
                        page = groupIndex,
                        totalPage = goods.size,
                        items = goodsList
                    ))
                }
            } else {
                // The placeholder keeps one entry per unmatched category, with totalPage 0 and an
                // empty items list.
                itemsList.add(MoveHomeCategoryBestData(
                    code = data.gdmcCd.orEmpty(),
                    parentIndex = index,
                    page = 0,
                    totalPage = 0,
                    items = emptyList()
                ))
            }
        }
        // The result is null only when no category produced any entry, for example when category
        // is null or empty.
        return when {
            itemsList.isNotEmpty() ->
                MoveHomeCategoryBestItemObject(
                    section.gaProductType.orEmpty(),
                    itemsList,
                    0
                )
            else -> null
        }
    }

    /**
     * Unlike the other sub-sections, this always returns an object, even when rankingList is null
     * or empty.
     */
    private fun buildReviewRanking(section: MoveHomeDataSection): MoveReviewRankingViewObject {
        val ga = section.gaProductType.orEmpty()
        // Ranks are 1-based positions in the DTO list, so the third item gets rank 3.
        return MoveReviewRankingViewObject(
            title = section.title.orEmpty(),
            gaProductList = ga,
            rankingList = section.rankingList.orEmpty()
                .mapIndexed { index, item -> item.toReviewRankingItem(index + 1, ga) }
        )
    }

    /**
     * Returns null when videoList is null or empty, so sections without videos carry no video
     * object.
     */
    private fun buildVideoSection(section: MoveHomeDataSection): MoveVideoViewObject? {
        val videoList = section.videoList
        if (videoList.isNullOrEmpty()) return null
        // Each video's ranking string is its 1-based position, for example "1" for the first
        // response.
        return MoveVideoViewObject(
            title = section.title.orEmpty(),
            description = section.description.orEmpty(),
            gaProductList = section.gaProductType.orEmpty(),
            videos = section.videoList.orEmpty()
                .mapIndexed { index, response ->
                    MoveVideoMapper.buildVideoData(response, ranking = "${index + 1}")
                }
        )
    }

    /**
     * A public mapper that is also used by toHomeSectionViewObject. It builds the contents object
     * for every section, with an empty contents list when contentsList is null.
     */
    fun toContentsViewObject(section: MoveHomeDataSection): MoveContentsViewObject =
        MoveContentsViewObject(
            title = section.title.orEmpty(),
            contents = section.contentsList?.map { it.toContentsItemViewObject() }.orEmpty(),
            gaProductList = section.gaProductType.orEmpty()
        )

    /** Builds goods rows from the first MoveHomeMultiBestItem matching the predicate. */
    private fun buildMultiBestGoods(
        codeItemList: List<MoveHomeMultiBestItem>,
        ga: String,
        spanCount: Int,
        predicate: (MoveHomeMultiBestItem) -> Boolean
    ): List<List<LorveTorData>>? =
        codeItemList.firstOrNull(predicate)
            ?.items
            ?.mapIndexed { index, item ->
                with(LorveTorMapper) {
                    // The ranking is the 1-based position within the matched code item's own
                    // items, not within a page. gdmcNm is passed as an empty string for every
                    // item.
                    item.createLorveTorData(ranking = "${index + 1}", gaProductList = ga, gdmcNm = "")
                }
            }
            ?.groupChunksFiltered(spanCount)

    /** Maps a MoveHomeInterestItem to a MoveInterestCategoryData. */
    fun MoveHomeInterestItem.toInterestCategoryData(
        isSelected: Boolean,
        gaProductType: String,
        topLabel: String
    ): MoveInterestCategoryData =
        MoveInterestCategoryData(
            isSelected = isSelected,
            gdNo = gdNo.orEmpty(),
            gdNm = gdNm.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            adultYN = adultYN ?: "N",
            personalType = personalType ?: "R",
            personalTypeText = personalTypeText.orEmpty(),
            omniousInfoData = omniousInfo?.toOmniousInfoData()?.copy(
                gdscCd = goods?.gdsdCD.orEmpty(),
                gdmcCd = goods?.gdmcCd.orEmpty()
            ) ?: OmniousInfoData(),
            goods = (goods?.let {
                // When the goods DTO is absent, an empty LorveTorData is used instead. This means
                // interest items built here always pass non-null goods to the row builder.
                with(LorveTorMapper) {
                    // The ranking is empty because interest goods are not numbered. topLabel
                    // carries the tab's personalTypeText, set by buildInterestItems.
                    it.createLorveTorData(ranking = "", gaProductList = gaProductType, topLabel = topLabel)
                }
            } ?: LorveTorData())
        )

    /** Maps a MoveContentsItem to ContentsItemViewObject. */
    private fun MoveContentsItem.toContentsItemViewObject(): MoveContentsItemViewObject =
        MoveContentsItemViewObject(
            contentId = contentId.orEmpty(),
            title = title.orEmpty(),
            imageUrl = imageUrl.orEmpty()
        )

    /** Maps a MoveHomeBestSellerCategory to MoveCategoryData. */
    fun MoveHomeBestSellerCategory.toCategoryData(): MoveCategoryData =
        MoveCategoryData(
            gdlcCd = gdlcCd.orEmpty(),
            gdmcCd = gdmcCd.orEmpty(),
            gdmcName = gdmcName,
            imageUrl = imageUrl
        )

    /** Maps a MoveReviewRankingItem to MoveReviewRankingItemViewObject. */
    private fun MoveReviewRankingItem.toReviewRankingItem(rank: Int, ga: String): MoveReviewRankingItemViewObject =
        MoveReviewRankingItemViewObject(
            item = item?.let {
                // The rank arrives as an Int and is passed on as its decimal string, so rank 1
                // becomes "1". A null item stays null in the view object.
                with(LorveTorMapper) { it.createLorveTorData(ranking = rank.toString(), gaProductList = ga) }
            },
            reviewList = reviewList?.map { it.toReviewItemViewObject() }.orEmpty()
        )

    /** Maps a MoveReviewRankingReviewItem to MoveReviewRankingReviewItemViewObject. */
    private fun MoveReviewRankingReviewItem.toReviewItemViewObject(): MoveReviewRankingReviewItemViewObject =
        MoveReviewRankingReviewItemViewObject(
            gdNo = gdNo.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            review = review.orEmpty(),
            date = date.orEmpty(),
            userName = userName.orEmpty(),
            gradeNumber = gradeNumber.orEmpty(),
            connectUrl = connectUrl.orEmpty(),
            isMultiImages = isMultiImages,
            videoYn = "Y".equals(videoYn, ignoreCase = true)
        )

    /** Maps an OmniousInfo to OmniousInfoData. */
    fun MoveHomeInterestItem.OmniousInfo.toOmniousInfoData(): OmniousInfoData =
        OmniousInfoData(
            gdNo = gdNo.orEmpty(),
            optionMainNo = optionMainNo.orEmpty(),
            mvStyle = mvStyle.orEmpty(),
            mvTPO = mvTPO.orEmpty(),
            mvSeason = mvSeason.orEmpty(),
            mvATT = mvATT.orEmpty(),
            mvMaterial = mvMaterial.orEmpty(),
            brandNo = brandNo.orEmpty(),
            encSellCustNo = encSellCustNo.orEmpty()
        )

    /** Maps a MoveHomeBestSellerGoodsItem to LorveTorData. */
    fun MoveHomeBestSellerGoodsItem.toGoodsData(
        gdNo: String = this.gdNo.orEmpty(),
        title: String = this.title.orEmpty(),
        connectUrl: String = this.connectUrl.orEmpty(),
        imageUrl: String = this.imageUrl.orEmpty(),
        adultYN: Boolean = this.adultYN == "Y",
        brandCountry: String = this.brandCountry.orEmpty(),
        finalPrice: String = this.finalPrice.toString(),
        finalPriceColor: String = this.finalPriceTextColor.orEmpty(),
        prStickerImgLink: String = this.prStickerImgLink.orEmpty(),
        prStickerTxtTitle: String = this.prStickerTxtTitle.orEmpty(),
        prStickerTxtTitleColor: String = this.prStickerTxtTitleColor.orEmpty(),
        isSoldOut: Boolean = this.soldOutYN == "Y",
        videoYN: Boolean = this.videoYN == "Y",
        gdlcCode: String = this.gdlcCd.orEmpty(),
        gdmcCode: String = this.gdmcCd.orEmpty(),
        gdscCode: String = this.gdsdCD.orEmpty(),
        couponInfoText: String = this.couponInfoText.orEmpty(),
        isNDayDelivery: Boolean = false,
        itemType: String = this.itemType ?: "G",
        ranking: String = "1",
        gaProductList: String = "",
        reviewPoint: String = this.reviewPoint.orEmpty(),
        bgColor: String = "",
        garraVia: List<GarraVia> = this.garraVia ?: ArrayList(),
        reviewCount: Int = this.reviewCount?.toInt() ?: 0,
        prPointIconImage: String = this.prPointIconImage.orEmpty(),
        prPointTextColor: String = this.prPointTextColor.orEmpty(),
        mileagePrice: String = this.mileagePrice ?: "0",
        prSuperPoint: Int = this.prSuperPoint?.toInt() ?: 0,
        prPromotionType: String = this.prPromotionType.orEmpty(),
        gdmcNm: String = this.gdmcNm.orEmpty(),
        discountInfoText: String = this.discountInfoText.orEmpty(),
        topLabel: String = ""
    ): LorveTorData =
        LorveTorData(
            gdNo = gdNo,
            title = title,
            finalPrice = finalPrice,
            finalPriceColor = finalPriceColor,
            isVideo = videoYN,
            connectUrl = connectUrl,
            imageUrl = imageUrl,
            isAdult = adultYN,
            isSoldOut = isSoldOut,
            brandCountry = brandCountry,
            prStickerImgLink = prStickerImgLink,
            prStickerTxtTitle = prStickerTxtTitle,
            prStickerTxtTitleColor = prStickerTxtTitleColor,
            gdlcCode = gdlcCode,
            gdmcCode = gdmcCode,
            gdscCode = gdscCode,
            ranking = ranking,
            isNDayDelivery = isNDayDelivery,
            couponInfoText = couponInfoText,
            itemType = itemType,
            gaProductList = gaProductList,
            reviewPoint = reviewPoint,
            bgColor = bgColor,
            garraVia = SectionGoodsCouponMapper.toGarraViaVOs(garraVia),
            reviewCount = reviewCount,
            strReviewCount = LorveTorMapper.formatReviewCount(reviewCount),
            pointInfoViewObject = PointInfoMapper.moveBestSellerPoint(this),
            prPointIconImage = prPointIconImage,
            prPointTextColor = prPointTextColor,
            mileagePrice = mileagePrice,
            prSuperPoint = prSuperPoint,
            prPromotionType = prPromotionType,
            gdmcNm = gdmcNm,
            discountInfoText = discountInfoText,
            topLabel = topLabel
        )

    /** Builds goods rows from the first matching item, with payloadGoods put first when given. */
    fun List<MoveHomeMultiBestItem>?.buildFilteredGoodsList(
        subGAProductType: String,
        payloadGoods: LorveTorData?,
        spanCount: Int = 6,
        findPredicate: (MoveHomeMultiBestItem) -> Boolean
    ): List<List<LorveTorData>>? =
        this?.firstOrNull(findPredicate)
            ?.items
            ?.mapIndexed { index, item ->
                with(LorveTorMapper) { item.createLorveTorData(gaProductList = subGAProductType) }
            }
            ?.toMutableList()
            ?.apply {
                // The payload is inserted before the mapped items and before grouping, so it lands
                // at the front of the first group. If no code item matches, the chain has already
                // stopped at null and the payload is not used.
                if (payloadGoods != null)
                    add(0, payloadGoods)
            }
            ?.groupChunksFiltered(spanCount)
}
