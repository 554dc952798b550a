/*
 * Immutable value holder that bundles lists of coupon data with an optional layout object.
 */
package net.sytador.common.domain.models.coupon

/**
 * The two coupon data lists accept null despite their empty defaults, but the two visible lists
 * are never null.
 */
data class WebviewApplyCouponViewObject(
        val qoo10CouponData: List<List<WebviewApplyCouponDataViewObject>>? = emptyList(),
        val shopCouponData: List<WebviewApplyCouponDataViewObject>? = emptyList(),
        val webviewApplyCouponLayoutViewObject: WebviewApplyCouponLayoutViewObject? = null,
        val visibleQoo10CouponList: List<List<WebviewApplyCouponDataViewObject>> = emptyList(),
        val visibleEtcCouponList: List<WebviewApplyCouponDataViewObject> = emptyList()
)
