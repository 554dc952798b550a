/*
 * Holds a title, a short title and two colors, read by Gson from either lowercase or uppercase
 * keys. It is Parcelable by hand: writeToParcel and createFromParcel must keep the same field
 * order.
 */
package net.sytador.common.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GarraVia(
    @SerializedName(value = "title", alternate = ["TITLE"])
    var title: String? = null,

    @SerializedName(value = "short_title", alternate = ["SHORT_TITLE"])
    var shortTitle: String? = null,

    @SerializedName(value = "color", alternate = ["COLOR"])
    var color: String? = null,

    @SerializedName(value = "bg_color", alternate = ["BG_COLOR"])
    var bgColor: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The order title, shortTitle, color, bgColor must match the reads in
            // createFromParcel.
            writeString(title)
            writeString(shortTitle)
            writeString(color)
            writeString(bgColor)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Kotlin exposes it as the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<GarraVia> {
        override fun newArray(size: Int): Array<GarraVia?> = arrayOfNulls(size)
        override fun createFromParcel(dest: Parcel): GarraVia = GarraVia().apply {
            title      = dest.readString()
            shortTitle = dest.readString()
            color      = dest.readString()
            bgColor    = dest.readString()
        }
    }
}
