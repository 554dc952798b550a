/*
 * Renders each MoveSellerShopViewModel state onto the activity. The network error layout is
 * visible only while isErrorPage is true. Shop info is re-bound with the initial category index
 * and params on every emission.
 */
package net.sytador.common.shopping.move.sellershop

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.shopping.move.sellershop.viewmodel.MoveSellerShopViewModel.State as ViewState

internal class StateCollector(private val activity: MoveSellerShopActivity) :
    FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) = collectState(value)

    private suspend fun collectState(state: ViewState) {
        activity.binding.networkErrorLayout.root.visibility =
            if (state.isErrorPage) View.VISIBLE else View.GONE
        // This runs even while the error page is showing.
        activity.bindShopInfo(state.shopInfoData, state.initCidIndex, state.initParams)
    }
}
