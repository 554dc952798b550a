/*
 * Sets couponExpanded to the toState value carried by a ChangeCouponExpanded event and leaves
 * every other field of the state unchanged.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainEvent
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainEvent.ChangeCouponExpanded as CouponSource
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorMainViewModel.MainState

class CouponStateUpdater(
    private val event: MainEvent
) : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState {
        // Passing any other event makes this cast throw ClassCastException.
        val event = event as CouponSource
        return state.copy(couponExpanded = event.toState)
    }
}
