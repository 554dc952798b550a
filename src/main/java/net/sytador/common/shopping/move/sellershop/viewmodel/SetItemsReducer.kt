/*
 * Reducer that replaces itemData with the given list, null included, and stamps modified with the
 * current nanoTime.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

private class SetItemsReducer(private val items: List<Any>?) : (MoveSellerShopItemsCommonViewModel.State) -> MoveSellerShopItemsCommonViewModel.State {
    override fun invoke(state: MoveSellerShopItemsCommonViewModel.State) = state.copy(modified = System.nanoTime(), itemData = items)
}
