/*
 * When refreshFirst is set, calls setRefreshing with flag, runs the callback, then calls
 * setLoading with the same flag. Otherwise it does nothing, and the scope is unused.
 */
package net.sytador.common.shopping.move.sellershop.viewmodel

import kotlinx.coroutines.CoroutineScope

private class RefreshCoroutine(
    private val refreshFirst: Boolean,
    private val model: MoveSellerShopItemsCommonViewModel<*>,
    private val flag: Boolean,
    private val callback: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (refreshFirst) {
            model.setRefreshing(flag)
            callback()
            model.setLoading(flag)
        }
    }
}
