/*
 * Gson-mapped module data: banners, section goods, nullable coupon entries and a coupon button
 * title.
 */
package net.sytador.common.data.models.module

import net.sytador.common.data.models.goods.SectionGoodsItem
import net.sytador.common.data.models.jsonentity.CouponDownloadData
import com.google.gson.annotations.SerializedName

/**
 * 뷰티 브랜드 Module 의 data 파싱 클래스
 */
class RenroBexDataItem {
    /**
     * Stays null when the key is absent; like every field here, only this class and Gson can set
     * it.
     */
    @SerializedName("banners")
    var banners: List<RenroBexBannerItem>? = null
        private set

    @SerializedName("goods")
    var goods: List<SectionGoodsItem>? = null
        private set

    @SerializedName("coupon")
    var coupon: List<CouponDownloadData?>? = null
        private set

    @SerializedName("coupon_button_title")
    var couponButtonTitle: String? = null
        private set
}
