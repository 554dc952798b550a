/*
 * Holds a Gson-mapped interest block: one recently viewed goods item with its type labels, plus a
 * list of related goods.
 */
package net.sytador.common.weltenor.data.models

import com.google.gson.annotations.SerializedName
import net.sytador.common.data.models.goods.NewGoodsData

data class InterestData(@SerializedName("recentViewItem") val recentViewItem: NewGoodsData?,
                        @SerializedName("recentViewItemType") val recentViewItemType: String?,
                        @SerializedName("recentViewItemTypeText") val recentViewItemTypeText: String?,
                        @SerializedName("items") val items: List<NewGoodsData>? = emptyList(),
                        @SerializedName("GAProductType") val GAProductType: String? = null)
