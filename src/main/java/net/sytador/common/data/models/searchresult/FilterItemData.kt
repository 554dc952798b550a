/*
 * Holds one selectable option of a search filter, with Gson mapping the snake_case JSON keys to
 * fields. Its isSelect flag is what FilterData carries over, by code, when items are replaced.
 */
package net.sytador.common.data.models.searchresult

import java.io.Serializable

import net.sytador.common.data.models.module.SectionItem

import com.google.gson.annotations.SerializedName

class FilterItemData : Serializable {
    var value: String = ""
    var name: String = ""

    @SerializedName("name_en")
    var nameEn: String = ""

    @SerializedName("min_price")
    var minPrice = ""

    @SerializedName("max_price")
    var maxPrice: String = ""

    var count = ""

    var code = ""

    @SerializedName("image_url")
    var imageUrl: String = ""

    var isSelect = false

    var type: Int? = -1

    var tabType = 0

    var priority = 0

    var brandAlphabet: MutableList<SectionItem>? = null
}
