/*
 * Each call yields an ApplyCoupon action that carries the stored couponIndex, couponNo and
 * sellerCustNo in that order.
 */
package net.sytador.common.shopping.coupon.viewmodel

internal class CodeMessageEventSupplier(private val couponIndex: Int, private val couponNo: String, private val sellerCustNo: String) : () -> CouponViewModel.Action {
    override fun invoke() = CouponViewModel.Action.ApplyCoupon(couponIndex, couponNo, sellerCustNo)
}
