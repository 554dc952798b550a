/*
 * Builds a QOO10 selection callback that passes the chosen coupon with the fixed index and
 * ApplyCouponType.QOO10; unlike qoo10CouponSelected, no offset is added.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private fun qoo10CouponSelectAt(
    onCouponSelected: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit,
    index: Int,
): (CouponApplyDataViewObject) -> Unit {
    return { selectedCoupon ->
        onCouponSelected(selectedCoupon, index, ApplyCouponType.QOO10)
    }
}
