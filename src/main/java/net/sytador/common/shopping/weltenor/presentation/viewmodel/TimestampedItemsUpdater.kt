/*
 * Swaps in new recyclerItems and stamps modified with System.nanoTime, so the resulting state
 * differs from the old one even when the item list is equal.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainState

class TimestampedItemsUpdater(
    private val recyclerItems: List<RecyclerItems<*>>
) : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState = state.copy(
        modified = System.nanoTime(),
        recyclerItems = recyclerItems
    )
}
