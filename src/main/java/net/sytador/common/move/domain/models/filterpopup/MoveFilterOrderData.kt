/*
 * Holds a list of filter items with category and brand header positions and a default-search flag,
 * and builds independent copies of itself by a Gson round trip. Both positions start at -1 and the
 * flag starts at "N".
 */
package net.sytador.common.move.domain.models.filterpopup

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable
import net.sytador.common.move.domain.models.srp.MoveFilterItem

@SuppressLint("ParcelCreator")
class MoveFilterOrderData : Serializable, Parcelable {
    var searchListData: MutableList<MoveFilterItem> = mutableListOf()

    var cateHeaderPos = -1
    var brandHeaderPos = -1
    var defaultSearchYn: String? = "N"

    /**
     * Serializes this object to JSON and parses it back, so the copy's list and its items are new
     * objects that can be edited without touching the original.
     */
    fun deepCopy(): MoveFilterOrderData {
        val jsonString = Gson().toJson(this)
        return Gson().fromJson(jsonString, MoveFilterOrderData::class.java)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
