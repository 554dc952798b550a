/*
 * Seller title fields and brand details, all nullable strings defaulting to empty.
 */
package net.sytador.common.domain.models.module

data class BeautySellerTitleVO (
    val type : String? = "",
    val value : String? = "",
    val subTitle : String? = "",
    val connectUrl :String? = "",
    val message : String?= "",
    val brandName: String?= "",
    val brandDescription : String?= ""
)
