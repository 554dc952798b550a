package net.sytador.common.searchresult.data

import c9.ApiField
import net.sytador.common.data.models.module.FilterToggle
import net.sytador.common.data.models.searchresult.FilterData

/**
 * Every field is nullable, so readers must handle any value the payload leaves out.
 */
class FilterInfoData {

    @ApiField("display_order")
    var displayOrder: List<String>? = null

    @ApiField("display_order")
    var filter: List<FilterData>? = null

    @ApiField("display_order")
    var filterToggle: FilterToggle? = null

    @ApiField("display_order")
    var filterHidden: String? = ""
}
