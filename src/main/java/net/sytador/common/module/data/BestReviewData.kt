/*
 * Mutable holder for a review entry; isSelect starts false and every other field starts null.
 */
package net.sytador.common.module.data

import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.module.ReviewItem

class BestReviewData {
    var isSelect = false
    var reviewData: SectionGoodsItem? = null
    var moreUrl: String? = null
    var subReview: List<ReviewItem>? = null
}
