/*
 * Carries one sort option, with a title, a value and a selection flag, as a Parcelable so Android
 * can pass it between components. writeToParcel and Creator.createFromParcel must keep the same
 * field order, and the boolean travels as an int.
 */
package net.sytador.common.move.domain.models

import android.os.Parcel
import android.os.Parcelable

data class MoveSortData(val title: String = "",
                        val value: String = "",
                        val isSelected: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<MoveSortData> {
        override fun createFromParcel(source: Parcel): MoveSortData {
            // Reads the fields in the order writeToParcel wrote them. Any nonzero int becomes
            // true, and !! throws if either string comes back null.
            return MoveSortData(source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MoveSortData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoveSortData> = Creator()
    }
}
