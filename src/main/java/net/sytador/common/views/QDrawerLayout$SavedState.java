/*
 * Saved view state for a drawer layout, written to and rebuilt from a Parcel. Only openState
 * travels through the parcel, after the superclass state, so lockState and drawerFlags are always
 * zero in a rebuilt instance. CREATOR is how the platform recreates it from a parcel.
 */
package net.sytador.common.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class QDrawerLayout$SavedState extends View.BaseSavedState {
    int drawerFlags;
    int lockState;
    int openState;

    public QDrawerLayout$SavedState(Parcel in) {
        super(in);
        this.openState = 0;
        this.lockState = 0;
        this.drawerFlags = 0;
        // Must read in the order writeToParcel writes: superclass state first, then this one int.
        this.openState = in.readInt();
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.openState);
    }

    public static final Parcelable.Creator<QDrawerLayout$SavedState> CREATOR =
            new Parcelable.Creator<QDrawerLayout$SavedState>() {
                public QDrawerLayout$SavedState createFromParcel(Parcel in) {
                    return new QDrawerLayout$SavedState(in);
                }

                public QDrawerLayout$SavedState[] newArray(int size) {
                    return new QDrawerLayout$SavedState[size];
                }
            };
}
