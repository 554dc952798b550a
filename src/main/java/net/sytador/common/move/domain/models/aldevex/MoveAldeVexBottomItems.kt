/*
 * Groups a category code and name with a list of MoveCategoryData items so the set can pass
 * through a Parcel. writeToParcel writes the code, the name, the item count, then each item.
 * CREATOR reads them back in that same order, so the two sides must change together.
 */
package net.sytador.common.move.domain.models.aldevex

import android.os.Parcel
import android.os.Parcelable

import net.sytador.common.move.domain.models.MoveCategoryData

data class MoveAldeVexBottomItems(
        var gdlcCd: String? = "",
        var gdlcName: String? = "",
        var gdmcItems: MutableList<MoveCategoryData> = mutableListOf()
) : Parcelable {

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoveAldeVexBottomItems> {

            override fun createFromParcel(parcel: Parcel): MoveAldeVexBottomItems {
                return with(parcel) {
                    MoveAldeVexBottomItems(
                            readString(),
                            readString(),
                            MutableList(readInt()) {
                                MoveCategoryData.CREATOR.createFromParcel(parcel)
                            }
                    )
                }
            }

            override fun newArray(size: Int): Array<MoveAldeVexBottomItems?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gdlcCd)
        parcel.writeString(gdlcName)
        // The count goes first so the reader knows how many items follow; an empty list writes
        // only 0.
        parcel.writeInt(gdmcItems.size)
        gdmcItems.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

}
