/*
 * Bundles recycler items with page counters and tab state; with no arguments, it gives empty items
 * and zero pages.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.domain.models.RecyclerItems

data class MoveSellerShopExhibitionSavedObject (
        val items: List<RecyclerItems<out Any?>> = listOf(),
        val lastPage: Int = 0,
        val currentPage: Int = 0,
        val tabObject: TabMenuViewObject = TabMenuViewObject()
)
