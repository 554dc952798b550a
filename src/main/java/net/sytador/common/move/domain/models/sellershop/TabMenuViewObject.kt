/*
 * Holds one tab menu entry and lets Android pass it through a Parcel. writeToParcel writes the
 * eight fields in declaration order, and the nested Creator, exposed as CREATOR, reads them back
 * in the same order, so the two must change together.
 */
package net.sytador.common.move.domain.models.sellershop

import android.os.Parcel
import android.os.Parcelable

data class TabMenuViewObject(
        val cid: String = "",
        val title: String = "",
        val connectUrl: String = "",
        val isNew: Boolean = false,
        val imageUrl: String = "",
        val promotionNo: Int = 0,
        val tooltip: String = "",
        val sellCustNo: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeString(title)
        parcel.writeString(connectUrl)
        // The flag is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeInt(promotionNo)
        parcel.writeString(tooltip)
        parcel.writeString(sellCustNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TabMenuViewObject> {
        override fun createFromParcel(parcel: Parcel): TabMenuViewObject {
            // Each readString is forced with !!, so a null string in the parcel throws here.
            return TabMenuViewObject(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(parcelSize: Int): Array<TabMenuViewObject?> {
            return arrayOfNulls(parcelSize)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Parcelable unmarshalling
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TabMenuViewObject> = Creator()
    }

}
