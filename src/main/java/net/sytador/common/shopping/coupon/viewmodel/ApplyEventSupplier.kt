/*
 * Supplies a CheckPersonalCoupon action built from the held apply data and index.
 */
package net.sytador.common.shopping.coupon.viewmodel

import net.sytador.common.domain.models.coupon.CouponApplyDataViewObject

internal class ApplyEventSupplier(private val applyData: CouponApplyDataViewObject, private val index: Int, private val model: CouponViewModel) : () -> CouponViewModel.Action {
    /**
     * The quantity is read from state at each call, not at construction, and a null state throws
     * here.
     */
    override fun invoke() = CouponViewModel.Action.CheckPersonalCoupon(applyData, index, model.getState()!!.currentOptionQty)
}
