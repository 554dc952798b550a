/*
 * Component-side injection call made by Hilt_MoveBannerPopupFragment.inject() for the fragment.
 */
package net.sytador.common.shopping.move.common;

public interface MoveBannerPopupFragmentInjector {
    void injectMoveBannerPopupFragment(MoveBannerPopupFragment moveBannerPopupFragment);
}
