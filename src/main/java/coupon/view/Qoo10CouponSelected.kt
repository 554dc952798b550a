/*
 * Builds a QOO10 selection callback whose reported index is offset by the size of currentList.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private fun qoo10CouponSelected(
    onCouponSelected: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit,
    currentList: List<CouponApplyDataViewObject>,
    index: Int,
): (CouponApplyDataViewObject) -> Unit {
    // For example, with three items in currentList and index 1, the handler receives position 4.
    return { selectedCoupon ->
        onCouponSelected(
            selectedCoupon,
            currentList.size + index,
            ApplyCouponType.QOO10
        )
    }
}
