package net.sytador.common.shopping.move.sellershop.viewmodel

/**
 * Replaces products with the given list, even null, and renews the timestamp.
 */
private class SetItemsReducer(private val items: List<Any?>?) : (MoveSellerShopItemsCommonViewModel.State2) -> MoveSellerShopItemsCommonViewModel.State2 {
    override fun invoke(state: MoveSellerShopItemsCommonViewModel.State2) = state.copy(timestamp = System.nanoTime(), products = items)
}
