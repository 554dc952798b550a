/*
 * Gson model for search-result filter settings; each property is filled from the JSON key named in
 * its SerializedName annotation, and stays null when that key is absent.
 */
package net.sytador.common.searchresult.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.searchresult.FilterData

class FilterInfoData {

    @SerializedName("display_order")
    var displayOrder: List<String>? = null

    @SerializedName("filter")
    var filter: List<FilterData>? = null

    @SerializedName("filter_toggle")
    var filterToggle: FilterToggle? = null

    /**
     * Unlike the other fields, this starts non-null, but a JSON null for this key still overwrites
     * it.
     */
    @SerializedName("filter_hidden")
    var filterHidden: String? = ""
}
