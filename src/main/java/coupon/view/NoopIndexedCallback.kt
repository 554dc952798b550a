/*
 * Do-nothing callback taking two ints and an optional coupon.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private val NoopIndexedCallback: (Int, Int, CouponApplyDataViewObject?) -> Unit = { _, _, _ -> }
