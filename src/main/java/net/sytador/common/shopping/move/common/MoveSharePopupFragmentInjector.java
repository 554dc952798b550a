/*
 * Component-side injection call made by Hilt_MoveSharePopupFragment.inject() for the fragment.
 */
package net.sytador.common.shopping.move.common;

public interface MoveSharePopupFragmentInjector {
    void injectMoveSharePopupFragment(MoveSharePopupFragment moveSharePopupFragment);
}
