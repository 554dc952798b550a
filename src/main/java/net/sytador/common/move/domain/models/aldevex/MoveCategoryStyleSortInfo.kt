/*
 * Carries a large category, a medium category, a style value and a sort order so they can pass
 * through a Parcel. writeToParcel writes the three strings and then the Int, and CREATOR must read
 * them in that order.
 */
package net.sytador.common.move.domain.models.aldevex

import android.os.Parcel
import android.os.Parcelable

data class MoveCategoryStyleSortInfo(
        val largeCategory: String = "",
        val mediumCategory: String = "",
        val styleValue: String = "",
        val sort: Int = 0
) : Parcelable {

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoveCategoryStyleSortInfo> {

            override fun createFromParcel(parcel: Parcel): MoveCategoryStyleSortInfo {
                return with(parcel) {
                    MoveCategoryStyleSortInfo(
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<MoveCategoryStyleSortInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(largeCategory)
        parcel.writeString(mediumCategory)
        parcel.writeString(styleValue)
        parcel.writeInt(sort)
    }

}
