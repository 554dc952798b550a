/*
 * Gathers API name strings as compile-time constants in one object, so callers use a symbol rather
 * than repeating the literal. The blank lines group related names. Because they are const vals,
 * each value is inlined at every use site.
 */
package net.sytador.common.library.constants

object ApiNameConstance {

        /**
         * Only the value reaches callers: renaming a constant is local, but editing a value
         * changes every place that uses it.
         */
        const val BEAUTY_HUB = "GetVelraVexHome"
        const val SUPPLEMENT_HUB = "GetSupplementHubHome"
        const val QSPECIAL_BANNER_PAGE = "GetVelraVexQSpecialBannerPage"
        const val SEARCH_SUB = "GetSectionSearchPage"
        /**
         * CATEGORY_SUB and CATEGORY hold different values, so choose by value rather than by
         * similar names.
         */
        const val CATEGORY_SUB = "GetSectionCategory"
        const val GROUP_SUB = "GetSectionGroup"
        const val FASHION_GROUP = "GetSectionWomanFashionGroup"
        /**
         * The value ends in 2 while the constant name does not; keep the string exactly as
         * written.
         */
        const val BEAUTY_GROUP = "GetSectionBeautyGroup2"
        const val LOWEST_PRICE = "GetSectionLowestPriceByElasticSearch"
        const val TIME_SALE = "GetSectionPageTimeSale"
        const val BEST_SELLER = "GetSectionBestSellerPage"
        const val NEW_ARRIVALS = "GetSectionPageNewArrival"
        const val DAILY_DEAL = "GetSectionPageDailyDeal"
        const val GROUP_BUY = "GetSectionPageGroupBuy"
        const val GROUP = "GetSectionPageGroup"
        const val BEAUTY_REVIEW_RECOMMEND_GOODS = "GetSectionReviewRecommendGoods"
        const val PROMOTION_HOME = "GetPromotionHomeItems"
        const val SEARCH = "GetSectionTotalSearchItems"
        const val CATEGORY = "GetSectionCategoryPage"
        const val CATEGORY_FILTER = "GetSectionCategoryFilter"

        const val QOO10_ONLY_PAGE = "GetQoo10OnlyPage"
        const val ONE_CHANCE = "GetOneDayChanceMobileAPI"

        const val FURUSATO_MAIN = "GetFurusatoNozeMobileMainListAPI"
        const val FURUSATO_HOME = "GetMainHomeFurusatoData"
        const val FURUSATO_ETC = "GetFurusatoNozeMobileMainETCAPI"

        const val WELTENOR_BESTSELLER = "GetWelteNorBestSeller"
        const val WELTENOR_SEARCH = "GetWelteNorSearchItems"

}
