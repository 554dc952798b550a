/*
 * Component-side injection call made by Hilt_MoveNoticePopupFragment.inject() for the fragment.
 */
package net.sytador.common.shopping.move.common;

public interface MoveNoticePopupFragmentInjector {
    void injectMoveNoticePopupFragment(MoveNoticePopupFragment moveNoticePopupFragment);
}
