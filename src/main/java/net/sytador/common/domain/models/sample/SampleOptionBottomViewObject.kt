/*
 * Holds four nullable strings and makes them Parcelable by hand. writeToParcel writes them in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package net.sytador.common.domain.models.sample

import android.os.Parcel
import android.os.Parcelable

data class SampleOptionBottomViewObject(

    val isEnabledType: String? = "soN",

    val applyStatusText: String? = "",

    val applyButtonAction: String? = "",

    val sampleGoodsCode: String? = "",

) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isEnabledType)
        parcel.writeString(applyStatusText)
        parcel.writeString(applyButtonAction)
        parcel.writeString(sampleGoodsCode)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SampleOptionBottomViewObject> {
        override fun createFromParcel(parcel: Parcel): SampleOptionBottomViewObject {
            return SampleOptionBottomViewObject(parcel)
        }

        override fun newArray(size: Int): Array<SampleOptionBottomViewObject?> {
            return arrayOfNulls(size)
        }
    }
}
