/*
 * Holds recycler items, style, video and attribute item lists, plus five strings. Every field
 * defaults to empty, so NorviRelCache() is a blank state.
 */
package net.sytador.common.shopping.move.pick.model

import net.sytador.common.domain.models.RecyclerItems
import net.sytador.common.shopping.move.pick.attributebest.NorviRelAttributeItemList
import net.sytador.common.shopping.move.pick.style.NorviRelStyleItemList
import net.sytador.common.shopping.move.pick.video.NorviRelVideoItemList

data class NorviRelCache(
    val items: List<RecyclerItems<*>> = emptyList(),
    val styleItems: NorviRelStyleItemList = NorviRelStyleItemList(),
    val videoItems: NorviRelVideoItemList = NorviRelVideoItemList(),
    val attributeItems: MutableMap<Int, NorviRelAttributeItemList> = mutableMapOf(),
    val pickStyle: String = "",
    val pickGdsc: String = "",
    val pickAtt: String = "",
    val pickTpo: String = "",
    val lastSection: String = "",
)
