/*
 * Turns a state into the error page: stamps modified with System.nanoTime, sets isErrorPage,
 * empties recyclerItems and collapses the coupon section.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainState

object ClearListUpdater : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState = state.copy(
        modified = System.nanoTime(),
        isErrorPage = true,
        recyclerItems = emptyList(),
        couponExpanded = false
    )
}
