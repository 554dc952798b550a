/*
 * Holds a list of filter items, two header positions and a flag, and clones itself through a Gson
 * round trip.
 */
package net.sytador.common.shopping.move.filterpopup.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson

import java.io.Serializable

import net.sytador.common.move.domain.models.srp.MoveFilterItem

@SuppressLint("ParcelCreator")
@Keep
class MoveFilterOrderData : Serializable, Parcelable {
    var searchListData: List<MoveFilterItem> = ArrayList()

    var cateHeaderPos = -1
    var brandHeaderPos = -1
    var defaultSearchYn: String? = "N"

    /**
     * Serializing to JSON and parsing back gives a copy that shares no list or item objects with
     * this one.
     */
    fun deepCopy(): MoveFilterOrderData {
        val gsonText = Gson().toJson(this)
        return Gson().fromJson(gsonText, MoveFilterOrderData::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
