/*
 * Adapts view-model actions into a flow collector that routes each CouponViewModel.Action to
 * handleCouponAction, together with the sheet state and the selection callbacks.
 */
package coupon.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

private fun sheetStateCollector(
    sheetState: ModalBottomSheetState,
    onCouponSelected: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit,
    onShopCouponSelected: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit,
    onSelectIndexed: (Int) -> Unit,
    dismissAction: State<() -> Unit>,
): FlowCollector<CouponViewModel.Action> {
    // dismissAction is read through its State on every emitted action, so the collector uses the
    // latest dismiss lambda even if the State changes after the collector is built.
    return FlowCollector { action ->
        handleCouponAction(
            action,
            sheetState,
            dismissAction.value,
            onCouponSelected,
            onShopCouponSelected,
            onSelectIndexed
        )
    }
}
