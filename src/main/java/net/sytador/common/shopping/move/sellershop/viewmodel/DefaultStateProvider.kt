/*
 * Supplies a view action that scrolls to the fixed position 254 on each call.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

internal object DefaultStateProvider: () -> MoveSellerShopItemsCommonViewModel.ViewAction {
    override fun invoke() = MoveSellerShopItemsCommonViewModel.ViewAction.ScrollToPosition(254)
}
