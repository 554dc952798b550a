/*
 * Carries the seller and contact strings for a shop popup, plus optional title/value rows, and
 * writes them to an Android Parcel by hand. The Parcel constructor must read fields in the order
 * writeToParcel writes them: five strings, then a list-presence flag, the size, and each row
 * through the nested type's own writeToParcel and CREATOR.
 */
package net.sytador.common.move.domain.models.sellershop

import android.os.Parcel
import android.os.Parcelable

data class ShopPopupInfoViewObject(
    val sellerPeriod: String = "",
    val sellerPhoneNumber: String = "",
    val sellerEmail: String = "",
    val qoo10PhoneNumber: String = "",
    val qoo10ContactUrl: String = "",
    val info: List<SellerInfoObject>? = listOf(),
) : Parcelable {
    data class SellerInfoObject(val title: String, val value: String) : Parcelable {
        /**
         * Reads title then value, mirroring writeToParcel; a null string in the parcel throws at
         * the !! check.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SellerInfoObject> {
            override fun createFromParcel(parcel: Parcel): SellerInfoObject {
                return SellerInfoObject(parcel)
            }

            override fun newArray(size: Int): Array<SellerInfoObject?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Strings are read back in declaration order, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // 0 marks a null list; otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            // Each row consumes two strings, so two rows are read as flag 1, size 2, then four
            // strings.
            ArrayList<SellerInfoObject>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(SellerInfoObject.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerPeriod)
        parcel.writeString(sellerPhoneNumber)
        parcel.writeString(sellerEmail)
        parcel.writeString(qoo10PhoneNumber)
        parcel.writeString(qoo10ContactUrl)
        // A null list writes only the flag 0 and reads back as null, while an empty list writes 1
        // then 0 and reads back as an empty list.
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(info.size)
            info.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<ShopPopupInfoViewObject> {
        override fun createFromParcel(parcel: Parcel): ShopPopupInfoViewObject {
            return ShopPopupInfoViewObject(parcel)
        }

        override fun newArray(size: Int): Array<ShopPopupInfoViewObject?> {
            return arrayOfNulls(size)
        }
    }
}
