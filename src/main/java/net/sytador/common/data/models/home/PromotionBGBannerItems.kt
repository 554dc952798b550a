/*
 * Gson model of a promotion background banner slot; every field is mutable, starts as null and is
 * filled from the matching response key.
 */
package net.sytador.common.data.models.home

import com.google.gson.annotations.SerializedName

class PromotionBGBannerItems {
    @SerializedName("group_no")
    var groupNo: String? = null

    @SerializedName("slot_no")
    var slotNo: String? = null

    @SerializedName("text")
    var text: String? = null

    /**
     * The property name leaves out the "_top" part of the "image_banner_top" JSON key it maps to.
     */
    @SerializedName("image_banner_top")
    var imageBanner: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("disp_start_dt")
    var dispStartDt: String? = null

    @SerializedName("disp_end_dt")
    var dispEndDt: String? = null

    @SerializedName("connect_url")
    var connectUrl: String? = null

    @SerializedName("ga_product_type")
    var gaProductType: String? = null
}
