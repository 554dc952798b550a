package net.sytador.common.shopping.move.filterpopup;

public interface MoveFilterPopupFragmentComponent {
    /**
     * Hilt_MoveFilterPopupFragment casts its component to this type, so the component must
     * implement it.
     */
    void injectMoveFilterPopupFragment(MoveFilterPopupFragment moveFilterPopupFragment);
}
