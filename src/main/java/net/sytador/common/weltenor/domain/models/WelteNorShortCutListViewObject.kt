/*
 * Holds a nullable shortcut list, a moreBtn string and hasMore flag.
 */
package net.sytador.common.weltenor.domain.models

data class WelteNorShortCutListViewObject(
    val shortCutList: List<WelteNorShortCutViewObject>? = emptyList(),
    val moreBtn: String,
    val hasMore: Boolean = false,
)
