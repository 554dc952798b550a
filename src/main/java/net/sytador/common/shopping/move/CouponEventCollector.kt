package net.sytador.common.shopping.move

import app.coupon.ui.MoveCouponView
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

internal class CouponEventCollector(private val activity: MoveMainActivity) : FlowCollector<CouponViewModel.SideEffect> {
    override suspend fun emit(value: CouponViewModel.SideEffect) {
        handleEvent(value)
    }

    /**
     * Each side effect type gets one UI response; dialogs and snackbars attach to the root view of
     * the activity's binding.
     */
    private suspend fun handleEvent(result: CouponViewModel.SideEffect) {
        when (result) {
            is CouponViewModel.SideEffect.NavigateEvent -> {
                AppUtils.routeUrlSimple(activity, result.url)
            }
            is CouponViewModel.SideEffect.DialogEvent -> {
                MoveCouponView.showDialog(activity, MoveMainActivity.getBinding(activity).root.rootView, result.dialogData)
            }
            is CouponViewModel.SideEffect.ConfirmDialogEvent -> {
                MoveCouponView.showConfirmDialog(activity, MoveMainActivity.getBinding(activity).root.rootView, result.data, result.callback)
            }
            is CouponViewModel.SideEffect.SnackbarEvent -> {
                // Only events with a goods code show a snackbar; those with a null or empty code
                // are dropped, so their action never runs.
                if (!result.goodsCode.isNullOrEmpty()) {
                    MoveCouponView.showSnackbar(activity, MoveMainActivity.getBinding(activity).root.rootView, CouponActionRunnable(result, activity))
                }
            }
        }
    }
}
