/*
 * Builds an index callback that emits Event.ApplySelectedCoupons with the given index to the view
 * model.
 */
package coupon.view

import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel
import net.sytador.common.shopping.coupon.viewmodel.CouponViewModel.Event

private fun modelSelectIndexAction(model: CouponViewModel): (Int) -> Unit {
    return { index ->
        model.emitEvent(
            Event.ApplySelectedCoupons(index)
        )
    }
}
