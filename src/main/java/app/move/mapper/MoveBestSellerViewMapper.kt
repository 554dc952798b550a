package app.move.mapper

import net.sytador.common.move.data.models.MoveCategoryItem
import net.sytador.common.move.data.models.bestseller.MoveBestSellerCategory
import net.sytador.common.move.data.models.bestseller.MoveSectionBestSellerBannerData
import net.sytador.common.move.data.models.bestseller.MoveSectionBestSellerData
import net.sytador.common.move.data.models.bestseller.MoveSectionBestSellerStyleData
import net.sytador.common.move.domain.models.MoveCategoryData
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerCategoryViewObject
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerBannerViewObject
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerStyleViewObject

/**
 * Stateless mapping extensions that turn best-seller data models into view objects, replacing null
 * strings with empty ones and null lists with empty lists.
 */
object MoveBestSellerViewMapper {

    /**
     * The same category list is mapped twice with different selection rules: with gdlcCd "Y" and
     * gdmcCd "B", a category coded X/B is selected in categoryViewObjects but not in
     * mediumCategoryViewObjects. A null styles list stays null, while null goods or categories
     * become empty lists.
     */
    fun MoveSectionBestSellerData.toBestSellerViewObject(gdlcCd: String, gdmcCd: String, totalGoodsCount: Int = 1) =
        MoveBestSellerViewObject(
            totalPage = this.totalPage,
            categoryViewObjects =

            this.moveBestSellerCategories?.map {
                // Compares the raw nullable code, so a category with a null gdmcCd is never
                // selected.
                it.toBestSellerCategoryViewObject(it.gdmcCd == gdmcCd)
            } ?: listOf(),
            mediumCategoryViewObjects =
            this.moveBestSellerCategories?.map {
                // Selection here needs both codes to match, so at most the categories matching the
                // full large/medium pair are marked.
                it.toBestSellerCategoryViewObject(it.gdmcCd == gdmcCd && it.gdlcCd == gdlcCd)
            } ?: listOf(),
            styles = this.styles?.map { it.toBestSellerStyleViewObject() },
            goods = this.goods?.let { goods ->
                with(LorveTorMapper) {
                    // Inside with(), plain this is LorveTorMapper, so the section's gaProductType
                    // needs the labelled receiver. Ranks start at totalGoodsCount.
                    goods.toIndexedGoodsList(
                        totalGoodsCount,
                        this@toBestSellerViewObject.gaProductType ?: ""
                    )
                }
            } ?: listOf(),
            gaProductType = this.gaProductType ?: "",
            banner = this.banner?.toBestSellerBannerViewObject(),
        )

    fun MoveSectionBestSellerStyleData.toBestSellerStyleViewObject() =
        MoveSectionBestSellerStyleViewObject(styleCode = this.styleCode ?: "", styleName = this.styleName ?: "")

    /**
     * isSelect is passed in by the caller rather than derived here, so one category can be
     * selected in one list and not in another.
     */
    fun MoveBestSellerCategory.toBestSellerCategoryViewObject(isSelect: Boolean) =
        MoveBestSellerCategoryViewObject(
            gdlcCd = this.gdlcCd ?: "",
            gdlcName = this.gdlcName ?: "",
            gdmcCd = this.gdmcCd ?: "",
            gdmcName = this.gdmcName ?: "",
            imageUrl = this.imageUrl ?: "",
            isSelected = isSelect,
        )

    fun MoveSectionBestSellerBannerData.toBestSellerBannerViewObject() =
        MoveSectionBestSellerBannerViewObject(
            connectUrl = this.connectUrl ?: "",
            imageUrl = this.imageUrl ?: "",
        )

    /**
     * Only the two codes fall back to empty strings; the names and imageUrl are passed through
     * unchanged.
     */
    fun MoveCategoryItem.toCategoryData(): MoveCategoryData =
        MoveCategoryData(gdlcCd ?: "", gdlcName, gdmcCd ?: "", gdmcName, imageUrl)
}
