/*
 * Java-serializable holder pairing a background promotion banner with rolling banner goods held as
 * view objects, not raw section items.
 */
package net.sytador.common.jsonentity

import java.io.Serializable
import net.sytador.common.data.models.home.PromotionBGBannerItems
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

class MainPromotionItem : Serializable {

    var promotionBGBannerItem: PromotionBGBannerItems? = null
    var promotionRollingBannerItems: List<SectionGoodsItemViewObject>? = null
}
