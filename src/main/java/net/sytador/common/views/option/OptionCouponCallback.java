/*
 * Declares a single hook that hands an implementer an OptionCouponFragment instance.
 */
package net.sytador.common.views.option;

public interface OptionCouponCallback {
    void bindCouponFragment(OptionCouponFragment fragment);
}
