/*
 * Holds one display category: its title, links, image, goods, optional API data and a selection
 * flag.
 */
package net.sytador.common.weltenor.domain.models

import net.sytador.common.domain.models.goods.NewGoodsViewObject

/**
 * Only isSelected is a var, so selection can change without copy().
 */
data class WelteNorCategoryViewObject(
    val title: String,
    val qmCtg: String = "",
    val imageUrl: String = "",
    val connectUrl: String,
    val items: List<NewGoodsViewObject> = emptyList(),
    val api: APICallStackApiData? = null,
    val GAProductType: String = "",
    var isSelected: Boolean = false
)
