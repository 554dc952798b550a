/*
 * Parcelable key of three optional codes and an optional sort value, written and read field by
 * field in one fixed order.
 */
package net.sytador.common.move.domain.models.bestseller

import android.os.Parcel
import android.os.Parcelable

data class CategoryCode(val gdlcCd: String? = "", val gdmcCd: String? = "", val styleCode: String? = "", val sort: Int? = 0) : Parcelable {

    /**
     * Strings go out in constructor order, so createFromParcel must read them back in exactly that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(gdlcCd)
        writeString(gdmcCd)
        writeString(styleCode)
        // presence flag first, then the value
        if (sort == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sort)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CategoryCode> {
        override fun createFromParcel(parcel: Parcel): CategoryCode {
            return CategoryCode(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CategoryCode?> {
            return arrayOfNulls(size)
        }
    }
}
