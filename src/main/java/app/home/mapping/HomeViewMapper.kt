/*
 * Converts nullable home-screen response models into view objects for the home UI. Goods lists go
 * to SectionGoodsCouponMapper or NewGoodsMapper, and beauty promotions and best-seller categories
 * go to ModuleMapper. Most public mappers return null for null input, so a missing section stays
 * absent instead of becoming an empty one. Some sections also get a precomputed minimum height,
 * built by the private calc and sum helpers from fixed per-item heights. The object holds no
 * state, so its functions can be called in any order and from any thread.
 */
package app.home.mapping

import app.goods.mapper.NewGoodsMapper
import app.goods.mapper.SectionGoodsCouponMapper
import kotlin.math.max
import app.mapper.ModuleMapper
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.data.models.home.BeautyBestSellerDataResponse.BeautyBestSellerData
import net.sytador.common.data.models.home.VelraVexHomeSection
import net.sytador.common.data.models.home.HotKeywordItem
import net.sytador.common.data.models.home.MainAdditionDataResponse.MainAdditionDataList
import net.sytador.common.data.models.home.MainGroupAndDailyDealDataResponse.MainGroupAndDailyDealDataList
import net.sytador.common.data.models.home.MainIntegration
import net.sytador.common.data.models.home.MainItemDataResponse.MainItemDataList
import net.sytador.common.data.models.home.MainLineBanner
import net.sytador.common.data.models.home.MainOneDayDataResponse.MainOneDayData
import net.sytador.common.data.models.home.MainSpecialDataResponse.MainSpecialDataList
import net.sytador.common.data.models.home.MainTimeSaleResponse.MainTimeSaleItem
import net.sytador.common.data.models.home.MoveHomeBannerData
import net.sytador.common.data.models.home.NewMainCategory
import net.sytador.common.data.models.home.PromotionBGBannerItems
import net.sytador.common.data.models.home.SpotlightBrandData
import net.sytador.common.data.models.home.SpotlightBrandInfoData
import net.sytador.common.data.models.home.SpotlightBrandResponse.SpotlightBrandItemsData
import net.sytador.common.data.models.home.TagData
import net.sytador.common.data.models.home.TimeSaleFashionDataResponse.TimeSaleFashionData
import net.sytador.common.data.models.jsonentity.MobileAppContents
import net.sytador.common.data.models.jsonentity.WelteNorDataSection
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.video.VideoBannerVO
import net.sytador.common.domain.models.goods.NewGoodsViewObject
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject
import net.sytador.common.domain.models.home.BeautyBestSellerVO
import net.sytador.common.domain.models.home.VelraVexHomeSectionVO
import net.sytador.common.domain.models.home.HomeAdditionDataVO
import net.sytador.common.domain.models.home.HomeGroupAndDailyDealDataVO
import net.sytador.common.domain.models.home.HomeOneDayDataVO
import net.sytador.common.domain.models.home.HomeSpecialDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleAndBestSellerDataVO
import net.sytador.common.domain.models.home.HomeTimeSaleDataVO
import net.sytador.common.domain.models.home.HotKeywordItemVO
import net.sytador.common.domain.models.home.HotPopularKeywordVO
import net.sytador.common.domain.models.home.MainCategoryVO
import net.sytador.common.domain.models.home.MainLineBannerViewObject
import net.sytador.common.domain.models.home.MobileAppContentsVO
import net.sytador.common.domain.models.home.MoveHomeBannerVO
import net.sytador.common.domain.models.home.PromotionBGBannerVO
import net.sytador.common.domain.models.home.WelteNorDataSectionVO
import net.sytador.common.domain.models.home.SpotlightBrandCpmInfo
import net.sytador.common.domain.models.home.SpotlightBrandInfoVO
import net.sytador.common.domain.models.home.SpotlightBrandItemVO
import net.sytador.common.domain.models.home.SpotlightBrandVO
import net.sytador.common.domain.models.home.TagVO
import net.sytador.common.domain.models.home.TimeSaleFashionDataVO
import net.sytador.common.domain.models.module.BeautyPromotionVO
import videobanner.VideoBannerMapper.toVideoBannerVO

object HomeViewMapper {

    /**
     * Gives the height of the tallest promotion's goods stack (first three goods), never below
     * 216, plus 10. Example: promotions whose stacks sum to 180 and 250 give max(216, 180, 250) +
     * 10 = 260. A promotion with a null goodsList counts as 0, so it cannot lower the 216 floor.
     * An empty list returns 0, not 226.
     */
    private fun calcBeautyPromotionHeight(items: List<BeautyPromotionVO>): Float {
        if (items.isEmpty()) return 0f

        var maxGoodsHeight = 216f
        items.forEach { promotion ->
            // show max 3 items
            val goodsHeight = promotion.goodsList?.take(3)?.let { goodsList ->
                sumNewGoodsHeight(goodsList)
            } ?: 0f
            maxGoodsHeight = max(maxGoodsHeight, goodsHeight)
        }

        return maxGoodsHeight + 10f
    }

    /**
     * Splits the goods into pages of five and returns the tallest page's stacked height, never
     * below 342. Example: 7 items make pages of 5 and 2, and if the first page sums to 600 the
     * result is 600. An empty list returns 0, so a section with no goods takes no space.
     */
    private fun calcGoodsGridHeight(items: List<SectionGoodsItemViewObject>): Float {
        if (items.isEmpty()) return 0f

        val defaultHeight = 342f

        var maxHeight = defaultHeight

        // pages of 5 goods each
        val items2 = items.chunked(5)
        items2.forEach {
            maxHeight = max(maxHeight, calcSectionGoodsHeight(it))
        }

        return maxHeight
    }

    /**
     * Sums the stacked heights of one page of section goods. Each item starts at 53. It gains 21
     * when it has affiliate info, 22 for one coupon label or 46 for more, and 19 when a super
     * point is shown with a non-empty point. The item is then raised to at least 106. Example:
     * affiliate info plus one coupon gives 53 + 21 + 22 = 96, which is raised to 106, or 118 with
     * the gap.
     */
    private fun calcSectionGoodsHeight(items: List<SectionGoodsItemViewObject>): Float {
        val defaultHeight = 53f

        var totalSumHeight = 0f
        items.forEach { goodsItem ->
            var goodsHeight = defaultHeight
            if (!goodsItem.affiliatedInfo.isNullOrEmpty()) {
                goodsHeight += 21f
            }
            if (!goodsItem.garraVia.isNullOrEmpty()) {
                val couponHeight = goodsItem.garraVia?.let { couponLabels ->
                    if (couponLabels.size == 1) {
                        22f
                    } else {
                        46f
                    }
                } ?: 46f
                goodsHeight += couponHeight
            }
            if (goodsItem.showSuperPoint && !goodsItem.point.isNullOrEmpty()) {
                goodsHeight += 19f
            }
            goodsHeight = max(106f, goodsHeight)
            // The 12 spacing is added below every item except the last, so the stack ends flush.
            if (goodsItem != items.last()) {
                goodsHeight += 12f
            }
            totalSumHeight += goodsHeight
        }

        return totalSumHeight
    }

    /**
     * Sums the stacked heights of new-goods items. An item is 47 without coupon labels or 69 with
     * them, plus 23 when showPoint is set, and is never below 64. Every item but the last also
     * gets a 12 gap. Example: a coupon item with points (69 + 23 + 12 = 104), then a plain item
     * (64 + 12 = 76), then a plain last item (64) sum to 244.
     */
    private fun sumNewGoodsHeight(items: List<NewGoodsViewObject>): Float {
        val defaultHeight = 64f
        var totalSumHeight = 0f

        items.forEach { goodsItem ->
            var goodsHeight = if (goodsItem.garraVia.isNullOrEmpty()) {
                47f
            } else {
                69f
            }
            if (goodsItem.showPoint) {
                goodsHeight += 23f
            }

            goodsHeight = max(defaultHeight, goodsHeight)
            if (goodsItem != items.last()) {
                goodsHeight += 12f
            }
            totalSumHeight += goodsHeight
        }

        return totalSumHeight
    }

    /**
     * Maps the fashion time-sale goods through SectionGoodsCouponMapper and passes the finish time
     * through unchanged; null input gives null.
     */
    fun toTimeSaleFashionDataVO(data: TimeSaleFashionData?): TimeSaleFashionDataVO? {
        return if (data == null) {
            null
        } else {
            TimeSaleFashionDataVO(
                timeSale = SectionGoodsCouponMapper.toViewObjects(data.timeSale)
                , timeSaleFinishTime = data.timeSaleFinishTime
            )
        }
    }

    /**
     * welteNorSectionMinHeight is passed unchanged to the WelteNor section, which is built only when
     * welteNorItems is present.
     */
    fun toHomeAdditionDataVO(data: MainAdditionDataList?, welteNorSectionMinHeight: Float = 100f): HomeAdditionDataVO? {
        return if (data == null) {
            null
        } else {
            // Both trend lists are mapped by SectionGoodsCouponMapper. The VelraVex section is
            // built even when WelteNor data is missing.
            HomeAdditionDataVO(
                beautyHotTrendItems = SectionGoodsCouponMapper.toViewObjects(data.beautyHotTrendItems),
                fashionNowTrendItems = SectionGoodsCouponMapper.toViewObjects(data.fashionNowTrendItems),
                welteNorItems = data.welteNorItems?.run {
                    toWelteNorDataSectionVO(this, welteNorSectionMinHeight)
                },
                velraVexHomeSection = toVelraVexHomeSectionVO(data.velraVexHomeSection)
            )
        }
    }

    /**
     * Copies the WelteNor text fields. The goods are mapped with the section's own gAProductType
     * and a 0 argument, and the given minimum height is stored as is.
     */
    private fun toWelteNorDataSectionVO(welteNorDataSection: WelteNorDataSection?, welteNorSectionMinHeight: Float): WelteNorDataSectionVO? {
        return if (welteNorDataSection == null) {
            null
        } else {
            WelteNorDataSectionVO(
                type = welteNorDataSection.type,
                title = welteNorDataSection.title,
                text = welteNorDataSection.text,
                description = welteNorDataSection.description,
                gaProductType = welteNorDataSection.gAProductType,
                items = NewGoodsMapper.toViewObjects(welteNorDataSection.items,
                        welteNorDataSection.gAProductType, 0),
                minHeight = welteNorSectionMinHeight
            )
        }
    }

    /**
     * Maps the group-buy and daily-deal goods lists independently; null input gives null.
     */
    fun toHomeGroupAndDailyDealDataVO(data: MainGroupAndDailyDealDataList?): HomeGroupAndDailyDealDataVO? {
        return if (data == null) {
            null
        } else {
            HomeGroupAndDailyDealDataVO(
                groupBuy = SectionGoodsCouponMapper.toViewObjects(data.groupBuy),
                dailyDeal = SectionGoodsCouponMapper.toViewObjects(data.dailyDeal)
            )
        }
    }

    /**
     * Keeps the total page count and maps the one-day goods; null input gives null.
     */
    fun toHomeOneDayDataVO(data: MainOneDayData?): HomeOneDayDataVO? {
        return if (data == null) {
            null
        } else {
            HomeOneDayDataVO(
                totalPage = data.totalPage,
                oneDayChance = SectionGoodsCouponMapper.toViewObjects(data.oneDayChance)
            )
        }
    }

    /**
     * Wraps the special-content list mapped by mapMobileAppContents, so a null list stays null
     * inside the view object.
     */
    fun toHomeSpecialDataVO(data: MainSpecialDataList?): HomeSpecialDataVO? {
        return if (data == null) {
            null
        } else {
            HomeSpecialDataVO(
                qSpecialData = mapMobileAppContents(data.qSpecialData)
            )
        }
    }

    /**
     * Maps the time-sale and best-seller goods lists separately and keeps the shared time-sale
     * finish time.
     */
    fun toHomeTimeSaleAndBestSellerDataVO(data: MainItemDataList?): HomeTimeSaleAndBestSellerDataVO? {
        return if (data == null) {
            null
        } else {
            HomeTimeSaleAndBestSellerDataVO(
                timeSaleData = SectionGoodsCouponMapper.toViewObjects(data.timeSaleData),
                timeSaleFinishTime = data.timeSaleFinishTime,
                bestSeller = SectionGoodsCouponMapper.toViewObjects(data.bestSeller)
            )
        }
    }

    /**
     * Same as the combined mapper above, but without the best-seller list.
     */
    fun toHomeTimeSaleDataVO(data: MainTimeSaleItem?): HomeTimeSaleDataVO? {
        return if (data == null) {
            null
        } else {
            HomeTimeSaleDataVO(
                timeSaleData = SectionGoodsCouponMapper.toViewObjects(data.timeSaleData),
                timeSaleFinishTime = data.timeSaleFinishTime)
        }
    }

    /**
     * The items and height are computed before the null check. With null data the height is 0 but
     * null is returned anyway. With data but null items, the view object gets null items and a
     * height of 0.
     */
    fun toVelraVexHomeSectionVO(data: VelraVexHomeSection?): VelraVexHomeSectionVO? {
        val items = data?.items?.run { ModuleMapper.mapBeautyPromotions(this) }
        val minHeight = calcBeautyPromotionHeight(items ?: emptyList())

        return if (data == null) {
            null
        } else {
            VelraVexHomeSectionVO(items, minHeight, data.title)
        }
    }

    /**
     * Builds the beauty best-seller view object from its typed sections and pairs it with the
     * caller's selected large and medium category codes. Grid height and paging values are derived
     * from the goods found.
     */
    fun toBeautyBestSellerVO(
        data: BeautyBestSellerData?,
        selectedCategory: Pair<String?, String?>
    ): BeautyBestSellerVO? {
        if (data == null) return null

        // Goods start as an empty list, but a goods section whose items are null sets them to
        // null. Category lists stay null unless a section of their type exists.
        var goodsItems: List<SectionGoodsItemViewObject>? = emptyList()
        var mcCategories: CategoryListViewObject? = null
        var scCategories: CategoryListViewObject? = null
        var lcCategories: CategoryListViewObject? = null
        if (!data.section.isNullOrEmpty()) {
            // Sections are matched by itemType. A later section of the same type replaces an
            // earlier one, and unknown types are ignored.
            data.section?.forEach { section ->
                when (section.itemType) {
                    "large_category" -> {
                        val categoryList =
                            section.getItemsByType()?.let {
                                // For the three category types the items must be
                                // BestSellerLargeMediumCategoryModel elements; the cast is not
                                // checked at runtime.
                                @Suppress("UNCHECKED_CAST")
                                ModuleMapper.mapBestSellerCategories(
                                    it as List<BestSellerLargeMediumCategoryModel>,
                                    "lc"
                                )
                            } ?: emptyList()
                        // A category section with null items still yields an empty
                        // CategoryListViewObject, not null.
                        lcCategories = CategoryListViewObject(categoryList)
                    }
                    "medium_category" -> {
                        val categoryList =
                            section.getItemsByType()?.let {
                                @Suppress("UNCHECKED_CAST")
                                ModuleMapper.mapBestSellerCategories(
                                    it as List<BestSellerLargeMediumCategoryModel>,
                                    "mc"
                                )
                            } ?: emptyList()
                        mcCategories = CategoryListViewObject(categoryList)
                    }
                    "small_category" -> {
                        val categoryList =
                            section.getItemsByType()?.let {
                                @Suppress("UNCHECKED_CAST")
                                ModuleMapper.mapBestSellerCategories(
                                    it as List<BestSellerLargeMediumCategoryModel>,
                                    "sc"
                                )
                            } ?: emptyList()
                        scCategories = CategoryListViewObject(categoryList)
                    }
                    "goods" -> {
                        // Goods items are passed untyped to toViewObjectsFromAny.
                        goodsItems = section.getItemsByType()?.let { SectionGoodsCouponMapper.toViewObjectsFromAny(it) }
                    }
                }
            }
        }

        // Adding 4 before the integer division by 5 rounds up. Examples: 12 goods give 16 / 5 = 3
        // pages, 5 goods give 1, and 0 goods give 0.
        val totalSize = (goodsItems?.size ?: 0) + 4
        val backPageSize = totalSize / 5

        // largest multiple of backPageSize not above Int.MAX_VALUE / 2
        var pageSize = 1
        // With no pages, initialPage stays 1. Otherwise the start sits near the middle of the Int
        // range and is a multiple of the page count, so initialPage modulo pageCount is 0, the
        // first page. Example: 3 pages give 1073741823 (remainder 0), and 2 pages give 1073741823
        // - 1 = 1073741822.
        if (backPageSize != 0) {
            pageSize = (Int.MAX_VALUE / 2)
            pageSize -= pageSize % ((if (backPageSize > 0) backPageSize else 1))
        }

        return BeautyBestSellerVO(
            title = data.title,
            totalPage = data.totalPage,
            pvNumber = data.pvNumber,
            analytics = data.analytics,
            section = data.section,
            largeCategory = lcCategories,
            mediumCategory = mcCategories,
            smallCategory = scCategories,
            selectedLargeCategory = selectedCategory.first,
            selectedMediumCategory = selectedCategory.second,
            list = goodsItems,
            height = calcGoodsGridHeight(goodsItems ?: emptyList()),
            initialPage = pageSize,
            pageCount = backPageSize,

            canScroll = (goodsItems?.size ?: 0) > 5
        )
    }

    /**
     * Unlike the other list mappers here, a null input gives an empty list, never null.
     */
    fun mapMainCategories(mainCategories: List<NewMainCategory>?): List<MainCategoryVO> {
        return mainCategories?.map { it.toMainCategoryVO() } ?: emptyList()
    }

    /**
     * Each banner's fields are copied into MoveHomeBannerVO. A VideoBannerVO is built alongside
     * them, and the banner's goods are mapped with its gaProductType and a 0 argument. A null
     * input list gives null.
     */
    fun mapMoveHomeBanners(moveHomeBanners: List<MoveHomeBannerData>?): List<MoveHomeBannerVO>? {
        return moveHomeBanners?.mapIndexed { index, moveHomeBaner ->
            val moveHomeBannerId = moveHomeBaner.moveHomeBannerId
            val dispStartDt = moveHomeBaner.dispStartDt
            val dispEndDt = moveHomeBaner.dispEndDt
            val bannerImage = moveHomeBaner.bannerImage
            val title = moveHomeBaner.title
            val description = moveHomeBaner.description
            val gaProductType = moveHomeBaner.gaProductType
            val connectUrl = moveHomeBaner.connectUrl
            val priority = moveHomeBaner.priority
            val videoSeqNo = moveHomeBaner.videoSeqNo
            // isVideo holds only when a non-empty video URL exists. Missing image and connect URLs
            // become empty strings.
            val videoBannerVO = VideoBannerVO(
                isVideo = !moveHomeBaner.videoInfo?.url.isNullOrEmpty(),
                imageUrl = moveHomeBaner.bannerImage ?: "",
                false,
                connectUrl = moveHomeBaner.connectUrl ?: "",
                videoUrl = moveHomeBaner.videoInfo?.url ?: "",
                autoPlay = moveHomeBaner.videoInfo?.autoPlay.run {
                    // A missing or empty autoPlay flag defaults to true. Any other value autoplays
                    // only when it is "Y".
                    if (isNullOrEmpty()) {
                        true
                    } else {
                        moveHomeBaner.videoInfo?.autoPlay == "Y"
                    }
                },
                hasAudio = moveHomeBaner.videoInfo?.muteYn != "Y"
            )
            val items = NewGoodsMapper.toViewObjects(moveHomeBaner.items, moveHomeBaner.gaProductType, 0)
            MoveHomeBannerVO(
                moveHomeBannerId, dispStartDt, dispEndDt, bannerImage, title,
                description, gaProductType, connectUrl, priority, videoSeqNo, videoBannerVO, items)
        }
    }

    /**
     * Copies each content entry field by field; a null list gives null rather than empty.
     */
    private fun mapMobileAppContents(qSpecialData: List<MobileAppContents>?): List<MobileAppContentsVO>? {
        return qSpecialData?.map { mobileAppContents ->
            MobileAppContentsVO(
                seqNo = mobileAppContents.seqNo,
                title = mobileAppContents.title,
                text = mobileAppContents.text,
                action = mobileAppContents.action,
                iconImage = mobileAppContents.iconImage,
                brandGroup = mobileAppContents.brandGroup,
                shoppingTalkYN = mobileAppContents.shoppingTalkYN,
                priority = mobileAppContents.priority,
                etc1 = mobileAppContents.etc1,
                etc2 = mobileAppContents.etc2,
                etc3 = mobileAppContents.etc3,
                etc4 = mobileAppContents.etc4,
                etc5 = mobileAppContents.etc5,
                etc6 = mobileAppContents.etc6,
                etc7 = mobileAppContents.etc7,
                etc8 = mobileAppContents.etc8,
                etc9 = mobileAppContents.etc9,
                etc10 = mobileAppContents.etc10,
                etc15 = mobileAppContents.etc15
            )
        }
    }

    /**
     * Each brand's position in the list is passed to toSpotlightBrandVO as sbIndex; a null list
     * gives null.
     */
    fun mapSpotlightBrands(spotlightBrands: List<SpotlightBrandData>?): List<SpotlightBrandVO>? {
        return spotlightBrands?.mapIndexed { index, spotlightBrand ->
            spotlightBrand.toSpotlightBrandVO(index)
        }
    }

    /**
     * Copies paging and analytics fields and maps the nested brands; null input gives null.
     */
    fun toSpotlightBrandItemVO(items: SpotlightBrandItemsData?): SpotlightBrandItemVO? {
        return if (items == null) {
            null
        } else {
            SpotlightBrandItemVO(
                partialMatch = items.partialMatch,
                title = items.title,
                totalPage = items.totalPage,
                pvNumber = items.pvNumber,
                analytics = items.analytics,
                items = mapSpotlightBrands(items.items)
            )
        }
    }

    fun SpotlightBrandData.toSpotlightBrandVO(sbIndex: Int): SpotlightBrandVO {
        // One cpmInfo object, built from the promotion number and seller number, is given to both
        // the brand view object and its brand info.
        val cpmInfo = SpotlightBrandCpmInfo(this.spotLightBrandPromotionNo, this.sellCustNo)
        return SpotlightBrandVO(
            brandNo = this.brandNo,
            brandNm = this.brandNm,
            brandLogo = this.brandLogo,
            displayStartDt = this.displayStartDt,
            displayEndDt = this.displayEndDt,
            priority = this.priority,
            brandInfo = this.brandInfo?.toSpotlightBrandInfoVO(sbIndex, cpmInfo),
            cpmInfo = cpmInfo
        )
    }

    /**
     * Works on a nullable receiver, so a brand without brandInfo maps to null.
     */
    fun SpotlightBrandInfoData?.toSpotlightBrandInfoVO(sbIndex: Int,
            cpmInfo: SpotlightBrandCpmInfo): SpotlightBrandInfoVO? {
        return if (this == null) {
            null
        } else {
            val bannerVO = this.banner?.toVideoBannerVO()
            // The banner counts only when it is a video with a non-empty video URL. That choice
            // sets isVideo and whether the banner image may replace the cover.
            val useBanner = bannerVO?.isVideo == true && !bannerVO.videoUrl.isNullOrEmpty()
            val bannerImageUrl = if (useBanner) bannerVO?.imageUrl else null
            // The cover comes from the banner image only when the banner is used and its image URL
            // is non-empty. Otherwise brandCoverImg is used. Example: a video banner with an empty
            // image URL keeps brandCoverImg but still reports isVideo as true.
            val imageUrl = if (bannerImageUrl.isNullOrEmpty()) brandCoverImg else bannerImageUrl
            SpotlightBrandInfoVO(
                brandCoverImg = imageUrl,
                connectUrl = connectUrl,
                brandLogo = brandLogo,
                title = title,
                description = description,
                gaProductType = gaProductType,
                isVideo = useBanner,
                banner = bannerVO,
                tags = mapTags(tags),
                items = NewGoodsMapper.toViewObjects(items),
                cpmInfo = cpmInfo
            )
        }
    }

    /**
     * A null tag list gives null; each tag's colours, text and image are copied one to one.
     */
    fun mapTags(tags: List<TagData>?): List<TagVO>? {
        return tags?.map { it.toTagVO() }
    }

    fun TagData.toTagVO(): TagVO {
        return TagVO(
            bgColor = this.bgColor,
            textColor = this.textColor,
            text = this.text,
            imageUrl = this.imageUrl
        )
    }

    /**
     * Keeps only the keyword strings from hotKeywords. Either null list becomes empty, so the view
     * object always has two lists.
     */
    fun MainIntegration.toHotPopularKeywordVO(): HotPopularKeywordVO {
        val keywords = this.hotKeywords?.map {
            it.keyword
        }?:emptyList()

        val hotKeywordItems = this.hotKeywordItems?.map {
            it.toHotKeywordItemVO()
        }?: emptyList()

        return HotPopularKeywordVO(keywords, hotKeywordItems)
    }

    /**
     * Works on a nullable receiver and copies the slot, text, display period and tracking fields;
     * null gives null.
     */
    fun PromotionBGBannerItems?.toPromotionBGBannerVO(): PromotionBGBannerVO? {
        return if (this == null) {
            null
        } else {
            PromotionBGBannerVO(
                slotNo = this.slotNo,
                title = this.title,
                text = this.text,
                imageBanner = this.imageBanner,
                connectUrl = this.connectUrl,
                dispStartDt = this.dispStartDt,
                dispEndDt = this.dispEndDt,
                groupNo = this.groupNo,
                gaProductType = this.gaProductType
            )
        }
    }

    /**
     * Every null banner field becomes an empty string, so the view object has no nulls.
     */
    fun MainLineBanner.toMainLineBannerViewObject() = MainLineBannerViewObject(
        bannerImageSrc = this.bannerImageSrc ?: "",
        bannerTitle = this.bannerTitle ?: "",
        bannerConnectUrl = this.bannerConnectUrl ?: "",
        bannerImageType = this.bannerImageType ?: ""
    )

    /**
     * Null product fields, including the price text, become empty strings.
     */
    fun HotKeywordItem.toHotKeywordItemVO()= HotKeywordItemVO(
        gdNo = this.gdNo ?: "",
        connectUrl = this.connectUrl ?: "",
        imageSrc = this.imageSrc ?: "",
        finalPrice = this.finalPrice ?: ""
    )

    /**
     * Null URLs and live times become empty strings, while groupName and groupNameEN keep their
     * nullability. The final positional argument is always false here.
     */
    fun NewMainCategory.toMainCategoryVO() = MainCategoryVO(
        imageUrl = this.imageUrl ?: "",
        redirectUrl = this.redirectUrl ?: "",
        groupName = this.groupName,
        groupNameEN = groupNameEN,
        liveImgUrl = this.liveImgUrl ?: "",
        liveStartDt = this.liveStartDt ?: "",
        liveEndDt = this.liveEndDt ?: "",
        false
    )

}
