package net.sytador.common.shopping.move

import app.coupon.ui.showCouponDialog
import app.coupon.ui.showCouponMobileConfirmDialog
import app.coupon.ui.showCouponPasswordDialog
import app.util2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel

internal class CouponEventCollector(private val activity: MoveMainActivity) : FlowCollector<CouponViewModel.SideEffect> {
    override suspend fun emit(value: CouponViewModel.SideEffect) {
        handleEvent(value)
    }

    /**
     * Each side effect type gets one UI response; dialogs attach to the root view of the
     * activity's binding.
     */
    private suspend fun handleEvent(result: CouponViewModel.SideEffect) {
        when (result) {
            is CouponViewModel.SideEffect.StartActivityWithUrl -> {
                AppUtils.routeUrlSimple(activity, result.url)
            }
            is CouponViewModel.SideEffect.ShowRequestPasswordDialog -> {
                showCouponPasswordDialog(activity, MoveMainActivity.getBinding(activity).root.rootView, result.onCallback)
            }
            is CouponViewModel.SideEffect.ShowRequestMobileConfirmDialog -> {
                showCouponMobileConfirmDialog(activity, MoveMainActivity.getBinding(activity).root.rootView, result.onSMSConfirm, result.onCallback)
            }
            is CouponViewModel.SideEffect.ShowRequestWishDialog -> {
                // Only requests with a seller code show the dialog; those with a null or empty code
                // are dropped, so their action never runs.
                if (!result.sellCustNoEnc.isNullOrEmpty()) {
                    showCouponDialog(activity, MoveMainActivity.getBinding(activity).root.rootView, CouponActionRunnable(result, activity))
                }
            }
        }
    }
}
