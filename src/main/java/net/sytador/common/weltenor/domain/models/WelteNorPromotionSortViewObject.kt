/*
 * Pairs a total count, zero by default, with sort entries.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorPromotionSortViewObject(
    val totalCnt: Int = 0,
    val sortList: List<WelteNorSortViewObject>,
)
