/*
 * Shows a loaded list: stamps modified, clears isErrorPage, sets recyclerItems and collapses the
 * coupon section, the same as ClearListUpdater but with the error flag reversed.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainState

class TimestampedListUpdater(
    private val recyclerItems: List<RecyclerItems<*>>
) : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState = state.copy(
        modified = System.nanoTime(),
        isErrorPage = false,
        recyclerItems = recyclerItems,
        couponExpanded = false
    )
}
