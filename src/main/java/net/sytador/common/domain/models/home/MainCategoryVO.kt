/*
 * Holds one menu category entry; only redirectUrl, groupName and isMoreMenu lack defaults, so
 * callers must supply them.
 */
package net.sytador.common.domain.models.home

data class MainCategoryVO(
    val imageUrl: String = "",
    val redirectUrl: String,
    val groupName: String,
    val groupNameEN: String = "",
    val liveImgUrl: String = "",
    val liveStartDt: String = "",
    val liveEndDt: String = "",
    val isMoreMenu: Boolean,
    val textMaxHeight: Int = 0,
) {
    /**
     * Uses only the index; position 0 gives "home_main_menu_0".
     */
    fun getLogEventValue(index: Int) = "home_main_menu_$index"
}
