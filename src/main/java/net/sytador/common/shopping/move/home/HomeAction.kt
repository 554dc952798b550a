package net.sytador.common.shopping.move.home

import net.sytador.common.domain.models.RecyclerItems

/**
 * What MoveHomeViewModel asks its list to do: show the merged items, end the pull-to-refresh,
 * or replace the shop section at a position.
 */
sealed class HomeAction {
    data class HomeActionAddItems(val items: List<RecyclerItems<*>>) : HomeAction()

    class HomeActionFinishRefresh : HomeAction()

    data class HomeActionUpdateShopSection(val items: List<Any>, val position: Int) : HomeAction()
}
