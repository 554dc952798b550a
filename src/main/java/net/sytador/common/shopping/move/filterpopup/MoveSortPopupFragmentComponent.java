package net.sytador.common.shopping.move.filterpopup;

public interface MoveSortPopupFragmentComponent {
    /**
     * Hilt_MoveSortPopupFragment casts its component to this type, so the component must
     * implement it.
     */
    void injectMoveSortPopupFragment(MoveSortPopupFragment moveSortPopupFragment);
}
