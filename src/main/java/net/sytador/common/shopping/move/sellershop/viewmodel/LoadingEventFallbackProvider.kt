/*
 * Builds an OnRefresh view action carrying the loading flag given at construction.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

private class LoadingEventFallbackProvider(private val loading: Boolean) : () -> MoveSellerShopItemsCommonViewModel.ViewAction {
    override fun invoke() = MoveSellerShopItemsCommonViewModel.ViewAction.OnRefresh(loading)
}
