/*
 * Describes one menu category entry that Gson reads from JSON under the capitalized keys and that
 * is passed between Android components as a Parcelable. deepCopy clones every field through a JSON
 * round trip. The parcel path carries only five strings, so attributes, allImgUrl and isSelect
 * return at their defaults after unparceling.
 */
package net.sytador.common.move.domain.models.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import net.sytador.common.move.domain.models.srp.MoveFilterAttrDataVO

class MoveMenuSubData : Parcelable {
    @SerializedName("CategoryType")
    var categoryType: String? = ""

    @SerializedName("CategoryCode")
    var categoryCode: String? = ""

    @SerializedName("CategoryName")
    var categoryName: String? = ""

    @SerializedName("ParentCategoryCode")
    var parentCategoryCode: String? = ""

    @SerializedName("ImageUrl")
    var imageUrl: String? = ""

    var attributes : List<MoveFilterAttrDataVO>? = emptyList()

    var allImgUrl = 0

    var isSelect = false

    constructor()

    /**
     * Serializes to JSON and parses it back, so the copy gets its own attributes list rather than
     * sharing references with this instance.
     */
    fun deepCopy(): MoveMenuSubData {
        val json = Gson().toJson(this)
        return Gson().fromJson(json, MoveMenuSubData::class.java)
    }

    // Only the string fields travel through the parcel
    constructor(parcel: Parcel) : this() {
        // Reads in the same order writeToParcel writes, and reordering either side would swap
        // field values.
        categoryType = parcel.readString()
        categoryCode = parcel.readString()
        categoryName = parcel.readString()
        parentCategoryCode = parcel.readString()
        imageUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryType)
        parcel.writeString(categoryCode)
        parcel.writeString(categoryName)
        parcel.writeString(parentCategoryCode)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MoveMenuSubData> {
        override fun createFromParcel(parcel: Parcel): MoveMenuSubData {
            return MoveMenuSubData(parcel)
        }

        override fun newArray(size: Int): Array<MoveMenuSubData?> {
            return arrayOfNulls(size)
        }
    }
}
