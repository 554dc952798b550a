/*
 * Models one search filter group and merges a freshly received copy of it into itself. convertData
 * and convertColorLensData take another FilterData, replace this one's items through convertItems,
 * then copy brand and categorys, or the empty-data text. Both mark the result as dummy unless the
 * caller passes false. hasItems then tells whether any content source is present.
 */
package net.sytador.common.data.models.searchresult

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import java.io.Serializable

import net.sytador.common.data.models.module.CategorysList

@SuppressLint("ParcelCreator")
class FilterData : Serializable, Parcelable {
    var id = ""
    var title = ""

    var items: MutableList<FilterItemData>? = null
    var isSelect = false

    var defaultTextColor = ""
    var selectedTextColor = ""

    var value = ""

    var brand: MutableList<FilterBrandData>? = null
    var categorys: CategorysList? = null

    var isDummyData = false // 엔진 데이터인지 dummy 데이터인지 체크...
    var isPopupHeaderSelect = true
    var isBrandHeaderSearch = false


     var isHaveData = false

    /**
     * color & lens
     */
    var empty_data_text: String = ""
    var isGridType = false

    /**
     * Carries earlier selections into the new list: each new item whose code equals a previously
     * selected item's code is marked selected, then newItems replaces items. Example: old A
     * selected and B not, new A and C, giving A selected and C untouched.
     */
    private fun convertItems(newItems: MutableList<FilterItemData>?) {
        if (items != null) {
            //                    이전 선택값을 서버에서 내려준 값들에서 동일값이 있다면, 그것만 뽑는다.
            val sameValues: MutableList<FilterItemData> = ArrayList()
            for (data in items!!) {
                if (data.isSelect) {
                    sameValues.add(data)
                }
            }
            for (oldData in sameValues) {
                var matchData: FilterItemData? = null
                if (newItems != null) {
                    for (data in newItems) {
                        if (data.code == oldData.code) {
                            matchData = data
                            break
                        }
                    }
                }
                // This changes the item object of the incoming list, so the FilterData that
                // supplied it sees the selection too.
                matchData?.isSelect = true
            }
        }
        items = newItems
    }

    fun convertColorLensData(data: FilterData, isDummyData: Boolean = true) {
        convertItems(data.items)

        empty_data_text = data.empty_data_text
        this.isDummyData = isDummyData
    }

    fun convertData(data: FilterData, isDummyData: Boolean = true) {
        brand = data.brand

        convertItems(data.items)

        categorys = data.categorys

        this.isDummyData = isDummyData
    }

    /**
     * An empty items or brand list counts as absent, while any non-null categorys counts as
     * content.
     */
    fun hasItems(): Boolean {
        return (!items.isNullOrEmpty()
                || !brand.isNullOrEmpty()
                || categorys != null
                || !TextUtils.isEmpty(value))
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
