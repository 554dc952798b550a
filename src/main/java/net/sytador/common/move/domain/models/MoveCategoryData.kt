/*
 * Holds one move category's codes, names, image URL and selection flag, and lets it travel between
 * Android components as a Parcel. writeToParcel writes the six fields in a fixed order, and the
 * private constructor, called through CREATOR, reads them back in that same order.
 */
package net.sytador.common.move.domain.models

import android.os.Parcel
import android.os.Parcelable

data class MoveCategoryData (
    val gdlcCd: String = "",
    val gdlcName: String? = "",
    val gdmcCd: String = "",
    val gdmcName: String? = "",
    val imageUrl: String? = "",
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gdlcCd)
        parcel.writeString(gdlcName)
        parcel.writeString(gdmcCd)
        parcel.writeString(gdmcName)
        parcel.writeString(imageUrl)
        // The Boolean is stored as 1 or 0, and the constructor turns any nonzero int back into
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<MoveCategoryData> {
        override fun createFromParcel(parcel: Parcel): MoveCategoryData {
            return MoveCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<MoveCategoryData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly. The two code fields use !!, so a null there
     * throws, while names and URL may stay null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )
}
