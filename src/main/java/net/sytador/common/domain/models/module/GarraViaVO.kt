/*
 * Four-string value passed through Android Parcels by hand; the Creator reads the fields back in
 * writeToParcel's order.
 */
package net.sytador.common.domain.models.module

import android.os.Parcel
import android.os.Parcelable

data class GarraViaVO(
        val title: String? = "",
        val shortTitle: String? = "",
        val color: String? = "",
        val bgColor: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(shortTitle)
        parcel.writeString(color)
        parcel.writeString(bgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GarraViaVO> {
        override fun createFromParcel(parcel: Parcel): GarraViaVO {
            // The argument order must match writeToParcel's write order, or the fields land in the
            // wrong properties.
            return GarraViaVO(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GarraViaVO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarraViaVO> = Creator()
    }
}
