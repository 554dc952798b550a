/*
 * Groups a nullable banner list that defaults to empty, a selected position starting at 0, and a
 * modified value.
 */
package net.sytador.common.domain.models.home

data class MoveHomeBannerListVO(
    val bannerList: List<MoveHomeBannerVO>? = listOf(),
    val selectedPosition: Int = 0,
    val modified: Long = 0,
)
