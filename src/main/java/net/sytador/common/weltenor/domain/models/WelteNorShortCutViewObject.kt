/*
 * One shortcut entry: ITEM by default, with title, optional image and link, initially not
 * expanded.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorShortCutViewObject(
    val viewType: WelteNorShortCutViewType = WelteNorShortCutViewType.ITEM,
    val title: String,
    val imageUrl: String = "",
    val connectUrl: String = "",
    val expanded: Boolean = false //펼치기 여부
)
