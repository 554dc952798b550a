/*
 * Pairs a view type with a saved Parcelable state so both can be written to and rebuilt from a
 * Parcel; writeToParcel writes the int and then the nested parcelable, and Creator reads them back
 * in that same order.
 */
package net.sytador.common.move.domain.models.home

import android.os.Parcel
import android.os.Parcelable

data class MoveHomeSectionStateObject(val viewType: Int, val state: Parcelable) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(viewType)
        out.writeParcelable(state, flags)
    }

    class Creator : Parcelable.Creator<MoveHomeSectionStateObject> {
        /**
         * The read order must match writeToParcel, and the !! throws if the stored state comes
         * back null.
         */
        override fun createFromParcel(parcel: Parcel): MoveHomeSectionStateObject {
            return MoveHomeSectionStateObject(
                parcel.readInt(),
                parcel.readParcelable<Parcelable>(MoveHomeSectionStateObject::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MoveHomeSectionStateObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoveHomeSectionStateObject> = Creator()
    }
}
