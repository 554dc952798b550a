/*
 * Passes each emitted loading flag unchanged to the seller shop view model's updateWishState.
 */
package net.sytador.common.shopping.move.sellershop

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlagCollector(private val activity: MoveSellerShopActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleLoadingFlag(value)

    private suspend fun handleLoadingFlag(isLoading: Boolean) {
        activity.getSellerShopViewModel().updateWishState(isLoading)
    }
}
