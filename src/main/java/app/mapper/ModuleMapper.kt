/*
 * Converts module response beans into view objects for the screens, and for ApiData and
 * RenroBexCPMInfo also back from view object to bean. Each conversion is an extension or plain
 * function on a stateless singleton, so calls may come in any order. Most types have a list
 * wrapper that returns null for a null list and otherwise maps each element in order. Nested
 * goods, catalog, coupon and video data are handed to their own mappers, and the beauty promotion
 * reuses the brand conversion. The ad banner builder reads only the first item it is given and
 * combines it with API and deco values the caller supplies.
 */
package app.mapper

import app.goods.mapper.CatalogItemMapper
import app.goods.mapper.NewGoodsMapper
import app.goods.mapper.SectionGoodsCouponMapper
import app.listutil.mergeDuplicateCoupons
import app.util2.AppUtils
import videobanner.VideoBannerMapper
import net.sytador.common.data.models.module.ApiData
import net.sytador.common.data.models.module.RenroBexAdItem
import net.sytador.common.data.models.module.RenroBexCPMInfo
import net.sytador.common.data.models.module.RenroBexData
import net.sytador.common.data.models.module.RenroBexHeader
import net.sytador.common.data.models.module.RenroBexItem
import net.sytador.common.data.models.module.BeautyPromotionData
import net.sytador.common.data.models.module.BeautySellerData
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel
import net.sytador.common.data.models.module.CategoryTreeItem
import net.sytador.common.data.models.module.CouponZoneData
import net.sytador.common.data.models.module.DecoData
import net.sytador.common.data.models.module.MainBannerData
import net.sytador.common.data.models.module.QSpecialBannerData
import net.sytador.common.data.models.module.RecommendsData
import net.sytador.common.data.models.module.ShortCutData
import net.sytador.common.data.models.promotion.PromotionContentsResponse
import net.sytador.common.domain.models.common.category.CategoryListViewObject
import net.sytador.common.domain.models.common.category.CategoryViewObject
import net.sytador.common.domain.models.module.ApiVO
import net.sytador.common.domain.models.module.RenroBexAdBannerVO
import net.sytador.common.domain.models.module.RenroBexAdInfoVO
import net.sytador.common.domain.models.module.RenroBexCPMInfoVO
import net.sytador.common.domain.models.module.RenroBexItemViewObject
import net.sytador.common.domain.models.module.RenroBexVO
import net.sytador.common.domain.models.module.BeautyPromotionVO
import net.sytador.common.domain.models.module.BeautySellerTitleVO
import net.sytador.common.domain.models.module.BeautySellerVO
import net.sytador.common.domain.models.module.CouponZoneVO
import net.sytador.common.domain.models.module.DecoVO
import net.sytador.common.domain.models.module.MainBannerVO
import net.sytador.common.domain.models.module.PromotionCouponViewObject
import net.sytador.common.domain.models.module.QSpecialBannerVO
import net.sytador.common.domain.models.module.RecommendsVO
import net.sytador.common.domain.models.module.ShortCutVO

/**
 * 模块数据转换器
 * 用于转换各种模块数据（Bean类 <-> VO类）
 */
object ModuleMapper {
    
    // ==================== QSpecialBanner 转换 ====================
    fun QSpecialBannerData.toQSpecialBannerVO(): QSpecialBannerVO {
        // Only connectUrl gets a default, so a null URL becomes "" while the other fields keep
        // whatever nullability the bean has.
        return QSpecialBannerVO(
            value = value,
            adultYn = adultYn,
            imageUrl = imageUrl,
            connectUrl = connectUrl ?: ""
        )
    }
    
    /**
     * A null list gives null rather than an empty list, and an empty list gives an empty list, so
     * callers can still tell missing data from no data.
     */
    fun mapQSpecialBanners(beans: List<QSpecialBannerData>?): List<QSpecialBannerVO>? {
        return beans?.map { it.toQSpecialBannerVO() }
    }
    
    // ==================== ShortCut 转换 ====================
    fun ShortCutData.toShortCutVO(): ShortCutVO {
        // Fields are copied one to one with no defaults, so nulls in the bean reach the view
        // object unchanged.
        return ShortCutVO(
            title = title,
            imageUrl = imageUrl,
            connectUrl = connectUrl
        )
    }
    
    fun mapShortCuts(beans: List<ShortCutData>?): List<ShortCutVO>? {
        return beans?.map { it.toShortCutVO() }
    }
    
    // ==================== MainBanner 转换 ====================
    fun MainBannerData.toMainBannerVO(): MainBannerVO {
        // Every null field becomes "" except priority, which becomes 0.
        return MainBannerVO(
            analytics = analytics ?: "",
            value = value ?: "",
            adultYn = adultYn ?: "",
            imageUrl = imageUrl ?: "",
            connectUrl = connectUrl ?: "",
            priority = priority ?: 0,
            logoImage = logoImg ?: "",
            brandName = brandNm ?: "",
            subTitle = subTitle ?: "",
            mainTitle = mainTitle ?: ""
        )
    }
    
    /**
     * Same null-in, null-out rule as the other list wrappers, even though each banner itself has
     * all of its nulls replaced.
     */
    fun mapMainBanners(beans: List<MainBannerData>?): List<MainBannerVO>? {
        return beans?.map { it.toMainBannerVO() }
    }
    
    // ==================== CouponZone 转换 ====================
    fun CouponZoneData.toCouponZoneVO(): CouponZoneVO {
        // Straight field copy, with no defaults and no renaming.
        return CouponZoneVO(
            goodsImgUrl = goodsImgUrl,
            goodsConnectUrl = goodsConnectUrl,
            shopName = shopName,
            shopLogoUrl = shopLogoUrl,
            shopUrl = shopUrl,
            description = description,
            garraVia = garraVia
        )
    }
    
    fun mapCouponZones(beans: List<CouponZoneData>?): List<CouponZoneVO>? {
        return beans?.map { it.toCouponZoneVO() }
    }
    
    // ==================== Recommends 转换 ====================
    fun RecommendsData.toRecommendsVO(): RecommendsVO {
        // Only goodsList is converted, through NewGoodsMapper, and the other fields are copied as
        // they are.
        return RecommendsVO(
            title = title,
            goodsImgUrl = goodsImgUrl,
            gdNo = gdNo,
            labelText = labelText,
            goodsList = NewGoodsMapper.toViewObjects(goodsList)
        )
    }
    
    fun mapRecommends(beans: List<RecommendsData>?): List<RecommendsVO>? {
        return beans?.map { it.toRecommendsVO() }
    }
    
    // ==================== PromotionCoupon 转换 ====================
    fun PromotionContentsResponse.toPromotionCouponViewObject(): PromotionCouponViewObject {
        // 只保留当前处于展示期间内的优惠券
        val list = couponList?.let { coupons ->
            coupons.mergeDuplicateCoupons { coupon ->
                AppUtils.isWithinPeriod(coupon.displayStartDt ?: "", coupon.displayEndDt ?: "", false)
            }
        } ?: emptyList()
        // The filtered list is never null, because a null couponList falls back to an empty list.
        // Arguments are passed by position, so their order must follow the
        // PromotionCouponViewObject constructor, and a swap of two parameters of the same type
        // would still compile.
        return PromotionCouponViewObject(
            totalCnt,
            couponTitle,
            couponSubTitle,
            couponAllDown,
            couponAllDownComplete,
            list,
            usageUrl
        )
    }
    
    // ==================== RenroBexItem 转换 ====================
    fun RenroBexItem.toRenroBexItemVO(): RenroBexItemViewObject {
        // Items always start unselected. goods stays null when goods is null rather than
        // becoming empty.
        return RenroBexItemViewObject(
            value = value,
            imageUrl = imageUrl,
            connectUrl = connectUrl,
            title = title,
            description = description,
            goods = goods?.let { SectionGoodsCouponMapper.toViewObjects(it.filterNotNull()) },
            isSelect = false
        )
    }
    
    /**
     * The null and order rules of the other list wrappers apply here too.
     */
    fun mapRenroBexItems(beans: List<RenroBexItem>?): List<RenroBexItemViewObject>? {
        return beans?.map { it.toRenroBexItemVO() }
    }

    /**
     * 把 Any?（假设是 List<net.sytador.common.data.models.module.RenroBexItem>）安全地转换为 domain VO 列表
     */
    fun asRenroBexItems(obj: Any?): List<RenroBexItemViewObject>? {
        // The suppression is needed because generic types are erased, so a cast to
        // List<RenroBexItem> can only check that the object is a List.
        @Suppress("UNCHECKED_CAST")
        val list = obj as? List<RenroBexItem>
        // A null or non-list argument gives null. A list is accepted whatever it holds, and its
        // element types are only checked as each item is read during mapping.
        return list?.let { mapRenroBexItems(it) }
    }
    
    // ==================== API 转换 ====================
    fun toApiVO(bean: ApiData?): ApiVO? {
        // A null bean gives null, so a missing API block stays absent in the view object.
        if (bean == null) return null
        // The bean's params field feeds the view object's param, and this is the only field whose
        // name differs.
        return ApiVO(
            path = bean.path,
            type = bean.type,
            method = bean.method,
            param = bean.params
        )
    }
    
    fun toApiData(vo: ApiVO?): ApiData? {
        // The reverse of toApiVO, which also returns null for null input.
        if (vo == null) return null
        // toMutableMap copies the entries into a new map, so later changes to the bean's map do
        // not touch the view object's map. A null param stays null.
        return ApiData(
            path = vo.path,
            type = vo.type,
            method = vo.method,
            param = vo.param?.toMutableMap()
        )
    }
    
    // ==================== Deco 转换 ====================
    fun toDecoVO(bean: DecoData?): DecoVO? {
        if (bean == null) return null
        // The bean's value becomes the view object's title, and the other fields keep their names.
        return DecoVO(
            type = bean.type,
            title = bean.value,
            subTitle = bean.subTitle,
            connectUrl = bean.connectUrl,
            message = bean.message
        )
    }
    
    // ==================== BeautySellerTitle 转换 ====================
    fun DecoData.toBeautySellerTitle(): BeautySellerTitleVO {
        // Deco data carries no brand name or description, so both always start empty.
        return BeautySellerTitleVO(
            type = type,
            value = value,
            subTitle = subTitle,
            connectUrl = connectUrl,
            message = message,
            brandName = "",
            brandDescription = ""
        )
    }
    
    // ==================== BeautyPromotion 转换 ====================
    fun BeautyPromotionData.toBeautyPromotionVO(): BeautyPromotionVO {
        // brand goes through toRenroBexVO, so a null brand gives a null brand. Goods and catalog
        // lists are handed to their own mappers.
        return BeautyPromotionVO(
            sid = sid,
            bannerImgUrl = bannerImgUrl,
            brand = toRenroBexVO(brand),
            title = title,
            itemType = itemType,
            connectUrl = connectUrl,
            goodsList = NewGoodsMapper.toViewObjects(goodsList),
            catalogList = CatalogItemMapper.toViewObjects(catalogList)
        )
    }
    
    fun mapBeautyPromotions(beans: List<BeautyPromotionData>?): List<BeautyPromotionVO>? {
        return beans?.map { it.toBeautyPromotionVO() }
    }
    
    // ==================== RenroBex 转换 ====================
    fun toRenroBexVO(bean: RenroBexData?): RenroBexVO? {
        // Copies the brand fields one to one, and a null bean gives null.
        if (bean == null) return null
        return RenroBexVO(
            no = bean.no,
            name = bean.name,
            logoUrl = bean.logoUrl,
            wishCnt = bean.wishCnt,
            officialImgUrl = bean.officialImgUrl,
            textColor = bean.textColor
        )
    }
    
    // ==================== BestSellerCategory 转换 ====================
    fun BestSellerLargeMediumCategoryModel.toBestSellerCategory(categoryDepth: String): CategoryViewObject {
        // A category counts as a group when its value is null or empty. For example, a row with
        // value "" is a group and a row with value "100" is not. This differs from toCategoryTree,
        // which decides from type.
        return CategoryViewObject(
            title = title,
            value = value,
            isGroup = value.isNullOrEmpty(),
            categoryDepth = categoryDepth,  // 使用传入的分类深度参数
            imageUrl = imageUrl ?: ""
        )
    }

    /**
     * Every category in the list gets the same categoryDepth.
     */
    fun mapBestSellerCategories(beans: List<BestSellerLargeMediumCategoryModel>?, categoryDepth: String): List<CategoryViewObject>? {
        return beans?.map { it.toBestSellerCategory(categoryDepth) }
    }

    // ==================== Category 转换 ====================
    fun CategoryTreeItem.toCategoryTree(categoryDepth: String): CategoryViewObject {
        // isGroup is true only when type is exactly "GROUP". isAllCategory tests the raw title
        // against three literals: a null title matches none of them, "all" is matched ignoring
        // case (so "ALL" counts), and the other two must match exactly. Other null fields become
        // "" or false.
        return CategoryViewObject(
            title = title ?: "",
            value = value ?: "",
            type = type ?: "",
            isGroup = type == "GROUP",
            isAllCategory = title.equals("全体") || title.equals("all", ignoreCase = true) || title.equals("すべて"),
            categoryDepth = categoryDepth,  // 使用传入的分类深度参数
            selected = selected ?: false,
            imageUrl = imageUrl ?: ""
        )
    }
    
    // ==================== BeautySeller 转换 ====================
    fun BeautySellerData.toBeautySellerVO(): BeautySellerVO {
        // Straight field copy with no defaults.
        return BeautySellerVO(
            brandNo = brandNo,
            brandLogo = brandLogo,
            brandName = brandName,
            brandDescription = brandDescription,
            brandInitial = brandInitial
        )
    }
    
    /**
     * The null and order rules of the other list wrappers apply here too.
     */
    fun mapBeautySellers(beans: List<BeautySellerData>?): List<BeautySellerVO>? {
        return beans?.map { it.toBeautySellerVO() }
    }
    
    /**
     * 将 CategoryTreeItem 列表转换为 CategoryListViewObject
     */
    fun List<CategoryTreeItem>?.toCategoryList(categoryDepth: String, parentCategoryCode: String = ""): CategoryListViewObject? {
        // A null receiver gives null, while an empty list gives a view object with an empty
        // categoryList.
        if (this == null) return null
        // Every item gets the same depth, and parentCategoryCode is "" unless the caller passes
        // one.
        val categoryList = map { it.toCategoryTree(categoryDepth) }
        
        return CategoryListViewObject(
            categoryList = categoryList,
            parentCategoryCode = parentCategoryCode
        )
    }
    
    // ==================== RenroBexAdBannerVO 转换 ====================
    fun toRenroBexAdBanner(
        items: List<RenroBexAdItem?>?,
        isFirstSection: Boolean,
        isLastSection: Boolean,
        brandAdBannerApi: ApiVO?,
        deco: DecoVO?,
        bottomDeco: DecoVO?
    ): RenroBexAdBannerVO? {
        // Only the first item is used, and any later items are ignored. A null list, an empty list
        // or a null first item all give null.
        val first = items?.firstOrNull() ?: return null
        
        // With no banner nothing is built, whatever the footer or cpmInfo hold.
        val video = first.banner ?: return null
        // The footer may be null, and then adInfo is null while the banner is still built.
        val brand = first.footer
        
        // with brings VideoBannerMapper into scope so its toVideoBannerVO extension can be called.
        // cpmInfo is converted here for the video banner and again below for the outer view
        // object, both times from the same input.
        val videoBanner = with(VideoBannerMapper) { video.toVideoBannerVO(first.cpmInfo?.let { toCpmInfo(it) }) }
        
        // hideTopPadding is true only when the caller's flag is set and the banner index parses to
        // a non-zero integer. A null, blank or non-numeric index counts as 0, so that banner is
        // never marked last.
        return RenroBexAdBannerVO(
            adInfo = toBrandAdInfo(brand),
            cpmInfo = first.cpmInfo?.let { toCpmInfo(it) },
            banner = videoBanner,
            hasTopLine = isFirstSection,
            hideTopPadding = (video.index?.toIntOrNull() ?: 0) != 0 && isLastSection,
            api = brandAdBannerApi,
            header = deco,
            footer = bottomDeco
        )
    }
    
    /**
     * Only called from toRenroBexAdBanner. A null bean gives null, and each null field inside a
     * bean becomes "".
     */
    private fun toCpmInfo(bean: RenroBexCPMInfo?): RenroBexCPMInfoVO? {
        if (bean == null) return null
        return RenroBexCPMInfoVO(
            cpmNo = bean.cpmNo ?: "",
            cpmType = bean.cpmType ?: "",
            cpmValue = bean.cpmValue ?: "",
            sellCustNo = bean.sellCustNo ?: ""
        )
    }
    
    /**
     * The header's logoUrl becomes logoImageUrl. A null header gives null, which leaves adInfo
     * empty on the banner.
     */
    private fun toBrandAdInfo(bean: RenroBexHeader?): RenroBexAdInfoVO? {
        if (bean == null) return null
        return RenroBexAdInfoVO(
            bannerNm = bean.bannerNm ?: "",
            title = bean.title ?: "",
            logoImageUrl = bean.logoUrl ?: ""
        )
    }
    
    /**
     * RenroBexCPMInfoVO 的反向转换（VO -> Bean）
     */
    fun toRenroBexCPMInfo(vo: RenroBexCPMInfoVO?): RenroBexCPMInfo {
        // Unlike toApiData, a null view object does not give null. It gives a bean whose four
        // fields are all "", and the same happens field by field, so a view object with cpmNo "7"
        // and the rest null yields "7", "", "", "".
        return RenroBexCPMInfo(
            cpmNo = vo?.cpmNo ?: "",
            cpmType = vo?.cpmType ?: "",
            cpmValue = vo?.cpmValue ?: "",
            sellCustNo = vo?.sellCustNo ?: ""
        )
    }
    
}
