/*
 * Reducer that leaves the state unchanged except for stamping modified with the current nanoTime.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

internal object ClearStateReducer : (MoveSellerShopItemsCommonViewModel.State) -> MoveSellerShopItemsCommonViewModel.State {
    override fun invoke(state: MoveSellerShopItemsCommonViewModel.State) = state.copy(modified = System.nanoTime())
}
