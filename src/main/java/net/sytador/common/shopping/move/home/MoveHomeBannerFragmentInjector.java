/*
 * Declares the single call that injects a MoveHomeBannerFragment.
 */
package net.sytador.common.shopping.move.home;

public interface MoveHomeBannerFragmentInjector {
    void inject(MoveHomeBannerFragment fragment);
}
