/*
 * Builds the review-module model: one goods entry with a title, subtitle, total count and its
 * reviews, plus a page number that can change after construction. The companion factory copies a
 * SectionGoodsItem field by field into Goods and each ReviewItem into a Review, replacing null
 * text with an empty string.
 */
package net.sytador.common.main.beauty.model

import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.module.ReviewItem

class ReviewGoods(
        val title: String = "",
        val subTitle: String = "",
        val goods: Goods = Goods(),
        val totalCount: Int = 0,
        val reviews: List<Review> = emptyList()) {

    /**
     * Defaults to 1 and is the key ReviewCategoryGoodsVO stores this object under, so set it
     * before storing the object there.
     */
    var pageNumber = 1

    companion object {
        fun newReviewGoods(
                totalCount: Int = 0,
                title: String = "",
                subTitle: String = "",
                sectionGoods: SectionGoodsItem = SectionGoodsItem(),
                sectionReviews: List<ReviewItem> = emptyList()): ReviewGoods {
            // Arguments are positional and must follow the order of the Goods constructor; a null
            // skuMappingCnt becomes 0.
            val goods = Goods(sectionGoods.gdNo
                    ?: "",
                    sectionGoods.satisfaction_point,
                    sectionGoods.satisfaction_avg_point,
                    sectionGoods.title ?: "",
                    sectionGoods.connectUrl ?: "",
                    sectionGoods.imageUrl ?: "",
                    sectionGoods.finalPrice ?: "",
                    sectionGoods.isFreeDelivery(),
                    sectionGoods.discountRate ?: "",
                    prLabelCoupon = null,
                    sectionGoods.prLabelPriceText ?: "",
                    sectionGoods.prStickerImgLink ?: "",
                    sectionGoods.pr_promotion_price.toString(),
                    sectionGoods.prLabelSticker2 ?: "",
                    sectionGoods.promotionName,
                    sectionGoods.lCtg ?: "",
                    sectionGoods.mCtg ?: "",
                    sectionGoods.sCtg ?: "",
                    null,
                    sectionGoods.priority ?: "",
                    sectionGoods.groupCtg ?: "",
                    sectionGoods.brandCountry ?: "",
                    sectionGoods.garraVia,
                    sectionGoods.goodsSvcType,
                    sectionGoods.skuMappingCnt ?: 0)

            // The order of sectionReviews is kept, and an empty input gives an empty review list.
            val reviewList = mutableListOf<Review>()
            sectionReviews.forEach {
                reviewList.add(Review(it.gdNo
                        ?: "",
                        it.imageUrl
                                ?: "",
                        it.review ?: "",
                        it.date ?: "",
                        it.userName
                                ?: "",
                        it.gradeNumber ?: "",
                        it.connectUrl))
            }
            // The page number is not passed in here, so it stays 1.
            return ReviewGoods(title, subTitle, goods, totalCount, reviewList)
        }
    }
}
