package net.sytador.common.shopping.coupon.viewmodel

import android.net.Uri

/**
 * Each call turns the uri's string form into a StartActivityWithUrl side effect.
 */
internal class UriUrlSupplier(private val uri: Uri) : () -> CouponViewModel.SideEffect {
    override fun invoke(): CouponViewModel.SideEffect {
        val uriStr = uri.toString()
        return CouponViewModel.SideEffect.StartActivityWithUrl(uriStr)
    }
}
