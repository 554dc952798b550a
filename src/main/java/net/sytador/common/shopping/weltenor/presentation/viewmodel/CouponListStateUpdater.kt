/*
 * Replaces only recyclerItems in a state, leaving modified, isErrorPage and couponExpanded as they
 * were.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainState

class CouponListStateUpdater(
    private val recyclerItems: List<RecyclerItems<*>>
) : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState = state.copy(
        recyclerItems = recyclerItems
    )
}
