/*
 * Builds a callback that reports a shop coupon as deselected by sending it with index -1 and
 * ApplyCouponType.SHOP_UNSELECT to the selection handler.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private fun shopCouponUnselect(
    onCouponSelected: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit,
    couponData: CouponApplyDataViewObject,
): () -> Unit {
    return {
        onCouponSelected(
            couponData,
            -1,
            ApplyCouponType.SHOP_UNSELECT
        )
    }
}
