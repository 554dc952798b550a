package net.sytador.common.shopping.move.sellershop.viewmodel

/**
 * Only the timestamp is renewed; every other field is copied unchanged.
 */
internal object ClearStateReducer : (MoveSellerShopItemsCommonViewModel.State2) -> MoveSellerShopItemsCommonViewModel.State2 {
    override fun invoke(state: MoveSellerShopItemsCommonViewModel.State2) = state.copy(timestamp = System.nanoTime())
}
