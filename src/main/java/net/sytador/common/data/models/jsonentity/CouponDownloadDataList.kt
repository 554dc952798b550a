/*
 * Writes a list of coupon download entries into a Parcel and rebuilds it. The writer puts the
 * element count first, then each entry in its own parcel form. The CREATOR reads them back in
 * exactly that order, so the two sides must change together.
 */
package net.sytador.common.data.models.jsonentity

import android.os.Parcel
import android.os.Parcelable

data class CouponDownloadDataList(val list: List<CouponDownloadData>): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many entries
        // follow.
        out.writeInt(list.size)
        for (couponDownload in list) {
            couponDownload.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponDownloadDataList> = object : Parcelable.Creator<CouponDownloadDataList> {
            override fun createFromParcel(parcel: Parcel): CouponDownloadDataList {
                val size = parcel.readInt()

                // The list is pre-sized to the count read back; a count of 0 gives an empty list.
                val list: ArrayList<CouponDownloadData> = ArrayList(size)
                for (i in 0 until size) {
                    val couponDownloadData = CouponDownloadData.CREATOR.createFromParcel(parcel)
                    list.add(couponDownloadData)
                }

                return CouponDownloadDataList(list)
            }

            override fun newArray(size: Int): Array<CouponDownloadDataList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
