/*
 * Holds search filter items, their display order, a hidden-filter string and a lens color filter,
 * parsed from JSON. deepCopy round-trips the object through Gson JSON, giving new FilterData
 * objects that initFilterState can reset without touching the original.
 */
package net.sytador.common.data.models.module

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.sytador.common.data.models.searchresult.FilterData

/**
 * 서치 필터 아이템들 정보
 */
@SuppressLint("ParcelCreator")
data class FilterOrderData(
    @SerializedName("display_order") val displayOrder: List<String>? = null,
    @SerializedName("filter_hidden") val filterHidden: String? = null,
    @SerializedName("filter") val filter: List<FilterData>? = null,
    val colorLensFilter: ColorLensFilter? = null) : Serializable, Parcelable {

    fun deepCopy(): FilterOrderData {
        return Gson().fromJson(deepCopyToString(), FilterOrderData::class.java)
    }

    fun deepCopyToString(): String {
        return Gson().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }


    /**
     * Resets every FilterData in place and returns this same instance, not a copy; a null filter
     * list leaves it unchanged.
     */
    fun initFilterState(): FilterOrderData {
        filter?.map {
            it.isSelect = false
            it.isHaveData = false
            it.isGridType = false
            it.value = ""
            it.isBrandHeaderSearch = false
            it.isPopupHeaderSelect = true
        }
        return this
    }
}
