/*
 * Builds a callback that reports a QOO10 coupon as deselected, sending index -1 with
 * ApplyCouponType.QOO10_UNSELECT through the same selection handler.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private fun qoo10Unselect(
    onCouponSelected: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit,
    couponData: CouponApplyDataViewObject,
): () -> Unit {
    return {
        onCouponSelected(
            couponData,
            -1,
            ApplyCouponType.QOO10_UNSELECT
        )
    }
}
