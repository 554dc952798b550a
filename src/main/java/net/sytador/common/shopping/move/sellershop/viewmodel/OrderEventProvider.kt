/*
 * Builds a view action that opens the filter popup with the stored keyword and order data, the
 * same on each call.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import net.sytador.common.move.domain.models.filterpopup.MoveFilterOrderData

private class OrderEventProvider(private val keyword: String, private val data: MoveFilterOrderData) : () -> MoveSellerShopItemsCommonViewModel.ViewAction {
    override fun invoke() = MoveSellerShopItemsCommonViewModel.ViewAction.OpenPopupFilter(keyword, data)
}
