/*
 * Injection contract that Hilt_WebviewCouponFragment casts its generated component to and calls on
 * attach.
 */
package net.sytador.common.newweb.coupon;

public interface WebviewCouponFragmentComponent {
    void inject(WebviewCouponFragment fragment);
}
