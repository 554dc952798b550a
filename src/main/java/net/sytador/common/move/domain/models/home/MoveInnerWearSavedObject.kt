/*
 * A saved-state snapshot: the home data, category mode with the selected category codes, the sort
 * position and title, and the search data, all kept as plain strings.
 */
package net.sytador.common.move.domain.models.home

/**
 * Every field has a default, so a no-argument call gives a starting state with category mode off
 * and sort position 0.
 */
data class MoveInnerWearSavedObject(
    val homeData: MoveHomeSavedObject = MoveHomeSavedObject(),
    val isCategoryMode: Boolean = false,
    val selectedCategoryCode: String = "",
    val selectedMCategoryCode: String = "",
    val selectedSCategoryCode: String = "",
    val lCategoryCode: String = "",
    val sortSelectedPos: Int = 0,
    val sortTitle: String = "ランキング順",
    val searchInfo: String = "",
    val searchFilterData: String = "",
    val mcCategoryData: String = "",
    val scCategoryData: String = "",
    val searchListData: String = "",
    val searchListOriginData: String = ""
)
