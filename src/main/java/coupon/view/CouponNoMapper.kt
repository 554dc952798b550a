/*
 * Maps an indexed coupon item to its couponNo; the index argument is ignored.
 */
package coupon.view

import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

private val couponNoMapper: (Int, CouponApplyDataViewObject) -> Any? = { _, item -> item.couponNo }
