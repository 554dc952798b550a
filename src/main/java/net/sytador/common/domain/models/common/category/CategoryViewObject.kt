/*
 * Immutable view data for one category or group entry; every field has a default, so an
 * argument-free instance is valid.
 */
package net.sytador.common.domain.models.common.category

data class CategoryViewObject(
    val title: String = "",
    val value: String = "",
    val type: String = "",
    val isGroup: Boolean = false,
    val isAllCategory: Boolean = false,
    val categoryDepth: String = "",
    val selected: Boolean = false,
    val imageUrl: String = ""
)
