/*
 * Describes one selectable entry with an optional image, link, text and goods list.
 */
package net.sytador.common.domain.models.module

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

data class RenroBexItemViewObject(
    var value: String? = null,
    val imageUrl: String? = null,
    val connectUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    var goods: List<SectionGoodsItemViewObject>? = null,
    var isSelect: Boolean = false
)
