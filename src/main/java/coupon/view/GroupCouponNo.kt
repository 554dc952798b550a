/*
 * Keys a group by its first couponNo, else by index if empty.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private val groupCouponNo: (Int, List<CouponApplyDataViewObject>) -> Any? = { index, group ->
    group.firstOrNull()?.couponNo ?: index
}
