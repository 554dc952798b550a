/*
 * Gson-mapped ad entry grouping CPM info, a footer of type RenroBexHeader, a video banner and a
 * list of goods whose entries may be null.
 */
package net.sytador.common.data.models.module

import net.sytador.common.data.models.common.video.VideoBanner
import net.sytador.common.data.models.goods.NewGoodsData
import com.google.gson.annotations.SerializedName

data class RenroBexAdItem(
        @SerializedName("cpm_info") val cpmInfo: RenroBexCPMInfo?,
        @SerializedName("footer") val footer: RenroBexHeader?,
        @SerializedName("banner") val banner: VideoBanner?,
        @SerializedName("goods") val goods: List<NewGoodsData?>?
)
