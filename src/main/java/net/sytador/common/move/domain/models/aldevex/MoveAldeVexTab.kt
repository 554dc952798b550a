/*
 * Describes one tab: its tab value, title, threshold count and selected state. It implements
 * Parcelable by hand, so writeToParcel and CREATOR must keep the same field order: enum name,
 * title, threshold, then the flag.
 */
package net.sytador.common.move.domain.models.aldevex

import android.os.Parcel
import android.os.Parcelable

data class MoveAldeVexTab(
    val tabValue: MoveAldeVexTabValue = MoveAldeVexTabValue.BENEFITS,
    val title: String = "",
    val visibleThreshold: Int = 6,
    val isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, and reading uses valueOf, so a renamed constant makes older
        // parcels throw.
        parcel.writeString(tabValue.name)
        parcel.writeString(title)
        parcel.writeInt(visibleThreshold)
        // True is written as 1 and false as 0; reading treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MoveAldeVexTab> =
            object : Parcelable.Creator<MoveAldeVexTab> {
                override fun createFromParcel(parcel: Parcel): MoveAldeVexTab {
                    return MoveAldeVexTab(
                        MoveAldeVexTabValue.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<MoveAldeVexTab?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
