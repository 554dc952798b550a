/*
 * Produces an OnRefresh view action whose flag is always false.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

internal object IdleEventProvider : () -> MoveSellerShopItemsCommonViewModel.ViewAction {
    override fun invoke() = MoveSellerShopItemsCommonViewModel.ViewAction.OnRefresh(false)
}
