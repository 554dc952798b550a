/*
 * Holds one brand; every field defaults to zero or an empty string.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorBrandViewObject(
    val brandNo: Int = 0,
    val brandNm: String = "",
    val imageUrl: String = "",
    val GAProductType: String = ""
)
