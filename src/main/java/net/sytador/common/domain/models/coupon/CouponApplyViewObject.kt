/*
 * Bundles coupon data lists with an optional layout; the two source lists may be null but default
 * to empty.
 */
package net.sytador.common.domain.models.coupon

data class CouponApplyViewObject(
    val qoo10CouponData: List<List<CouponApplyDataViewObject>>? = emptyList(),
    val shopCouponData: List<CouponApplyDataViewObject>? = emptyList(),
    val couponApplyLayoutViewObject: CouponApplyLayoutViewObject? = null,
    val visibleQoo10CouponList: List<List<CouponApplyDataViewObject>> = emptyList(),
    val visibleEtcCouponList: List<CouponApplyDataViewObject> = emptyList()
)
