/*
 * Builds a coupon-selection callback: each call wraps the coupon data, index and ApplyCouponType
 * into an Event.SelectCoupon, in that argument order, and hands it to the view model through
 * emitEvent.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel.Event

private fun modelApplyCouponAction(
    model: CouponViewModel,
): (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit {
    return { couponData, index, couponType ->
        model.emitEvent(
            Event.SelectCoupon(
                couponData,
                index,
                couponType
            )
        )
    }
}
