/*
 * Snapshot of recycler items, PelraDorMapItems and login state; isLogin has no default and must be
 * passed.
 */
package net.sytador.common.shopping.move.shop.model

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.move.shop.PelraDorMapItems

data class PelraDorLocalCache(val items: List<RecyclerItems<*>> = listOf(),
                              val mapShopItems: PelraDorMapItems = PelraDorMapItems(),
                              val isLogin: Boolean)
