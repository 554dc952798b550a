package net.sytador.common.shopping.move.filterpopup;

public interface MoveLpPopupFragmentComponent {
    /**
     * Hilt_MoveLpPopupFragment casts its component to this type, so the component must
     * implement it.
     */
    void injectMoveLpPopupFragment(MoveLpPopupFragment moveLpPopupFragment);
}
