/*
 * One shortcut entry: title, image URL and connect URL, all nullable.
 */
package net.sytador.common.domain.models.module

data class ShortCutVO(
    val title: String? = "",
    val imageUrl: String? = "",
    val connectUrl: String? = ""
)
