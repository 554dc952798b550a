package net.sytador.common.weltenor.domain.models

/**
 * One sort option of a WelteNor list: name is the label shown, value the sort type sent back to
 * the server (a number as text; callers compare it with the selected sort type's string).
 */
data class WelteNorSortViewObject(
    val name: String = "",
    val value: String = ""
)
