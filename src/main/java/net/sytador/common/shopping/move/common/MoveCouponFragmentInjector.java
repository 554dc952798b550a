package net.sytador.common.shopping.move.common;

public interface MoveCouponFragmentInjector {
    /**
     * Hilt_MoveCouponFragment casts its component to this type, so the component must
     * implement it.
     */
    void injectMoveCouponFragment(MoveCouponFragment moveCouponFragment);
}
