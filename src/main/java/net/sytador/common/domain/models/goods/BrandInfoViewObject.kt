/*
 * Immutable data class holding four required, non-null string fields, with no defaults.
 */
package net.sytador.common.domain.models.goods

data class BrandInfoViewObject(
        val brandNm: String,
        val brandNo: String,
        val officialImgLink: String,
        val textColor: String
)
