/*
 * Second do-nothing callback of the coupon, index and ApplyCouponType shape; arguments ignored.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.ApplyCouponType
import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private val NoopCouponTypeCallback: (CouponApplyDataViewObject, Int, ApplyCouponType) -> Unit = { _, _, _ -> }
