/*
 * Wraps a single cart coupon list, which may be null and defaults to empty.
 */
package net.sytador.common.domain.models.coupon

data class WebviewCartCouponViewObject(
        val cartCouponList: List<WebviewCouponDataViewObject>? = emptyList()
)
