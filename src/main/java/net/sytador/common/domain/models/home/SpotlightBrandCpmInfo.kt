/*
 * Gson fills both nullable fields from the snake_case keys in the annotations, and a missing key
 * leaves null.
 */
package net.sytador.common.domain.models.home

import com.google.gson.annotations.SerializedName

data class SpotlightBrandCpmInfo(
    // 브랜드 프로모션 번호
    @SerializedName("brand_promotion_no")
    val spotLightBrandPromotionNo: String? = null,
    // 판매자 번호
    @SerializedName("sell_cust_no")
    val sellCustNo: String? = null
)
