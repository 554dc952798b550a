/*
 * Groups two category levels, a style value, a page size and a from string.
 */
package net.sytador.common.move.domain.models.bestseller

/**
 * pageSize alone has no default, so every caller must pass it.
 */
data class MoveCategoryStyleInfo(
    val largeCategory: String = "",
    val mediumCategory: String = "",
    val styleValue: String = "",
    val pageSize: Int,
    val from: String = ""
)
