/*
 * Carries point display data that Android can pass between components through a Parcel.
 * writeToParcel writes the fields in declaration order. The Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order, so a field that is added or reordered must be
 * changed in both places. Booleans travel as ints, with 1 for true and 0 for false.
 */
package net.sytador.common.domain.models.common

import android.os.Parcel
import android.os.Parcelable

data class PointInfoViewObject(val mileage: String = "",
                               val superPoint: String = "",
                               val pointTextColor: String? = null,
                               val pointImageUrl: String? = null,
                               val promotionType: String? = null,
                               val pointType: PointInfoType? = null,
                               val totalPoint: String? = null,
                               val isVisible: Boolean = false,
                               val iconDefaultIsVisible: Boolean = false,
                               val iconDynamicIsVisible: Boolean = false) : Parcelable {

	/**
	 * The !! on mileage and superPoint throws if the parcel holds null there. The flag int decides
	 * whether a type name follows: for example, flag 1 then "Move" gives PointInfoType.Move.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else PointInfoType.valueOf(parcel.readString()!!),
		parcel.readString(),
		parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(mileage)
		parcel.writeString(superPoint)
		parcel.writeString(pointTextColor)
		parcel.writeString(pointImageUrl)
		parcel.writeString(promotionType)
		// A leading flag marks whether a point type follows
		if (pointType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(pointType?.name)
		}
		parcel.writeString(totalPoint)
		parcel.writeInt(if (isVisible) 1 else 0)
		parcel.writeInt(if (iconDefaultIsVisible) 1 else 0)
		parcel.writeInt(if (iconDynamicIsVisible) 1 else 0)
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PointInfoViewObject> {
		override fun createFromParcel(parcel: Parcel): PointInfoViewObject {
			return PointInfoViewObject(parcel)
		}

		override fun newArray(size: Int): Array<PointInfoViewObject?> {
			return arrayOfNulls(size)
		}
	}

}
