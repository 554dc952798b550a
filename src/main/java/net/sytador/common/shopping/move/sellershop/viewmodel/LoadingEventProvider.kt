/*
 * Returns an OnRefresh view action with the loading flag that was fixed when the provider was
 * created.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

private class LoadingEventProvider(private val loading: Boolean) : () -> MoveSellerShopItemsCommonViewModel.ViewAction {
    override fun invoke() = MoveSellerShopItemsCommonViewModel.ViewAction.OnRefresh(loading)
}
