/*
 * Carries a title, description and category list; every field defaults to empty, so no-argument
 * construction works.
 */
package net.sytador.common.move.domain.models.home

import net.sytador.common.move.domain.models.MoveCategoryData

data class MoveHomeCategoryBestObject(
    val title: String = "",
    val description: String = "",
    val gaProductType: String = "",
    val categoryList: List<MoveCategoryData> = emptyList()
)
