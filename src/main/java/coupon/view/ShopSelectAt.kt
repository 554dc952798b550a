/*
 * Builds a SHOP coupon selection callback that forwards the chosen coupon with the captured index
 * and ApplyCouponType.SHOP to the shared handler.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private fun shopCouponSelected(
    onCouponSelected: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit,
    index: Int,
): (CouponApplyDataViewObject) -> Unit {
    return { selectedCoupon ->
        onCouponSelected(
            selectedCoupon,
            index,
            ApplyCouponType.SHOP
        )
    }
}
