/*
 * Component-side injection call made by Hilt_MoveCommonSortPopupFragment.inject() for the
 * fragment.
 */
package net.sytador.common.shopping.move.common;

public interface MoveCommonSortPopupFragmentInjector {
    void injectMoveCommonSortPopupFragment(MoveCommonSortPopupFragment moveCommonSortPopupFragment);
}
