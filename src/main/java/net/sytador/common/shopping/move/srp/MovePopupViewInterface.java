/*
 * Popup shown or hidden by position. It extends Parcelable so implementations can travel in a
 * Bundle.
 */
package net.sytador.common.shopping.move.srp;

import android.os.Parcelable;

public interface MovePopupViewInterface extends Parcelable {
    void showPopupAt(int position);

    void hidePopupAt(int position);
}
