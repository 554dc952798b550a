package net.sytador.common.data.models.module

import net.sytador.common.data.models.common.video.VideoBanner
import net.sytador.common.data.models.goods.NewGoodsData
import o4.c_2

/**
 * All parts are nullable, so an ad may lack CPM info, footer, banner or goods.
 */
data class RenroBexAdItem(
        @c_2("cpm_info") val cpmInfo: RenroBexCPMInfo?,
        @c_2("footer") val footer: RenroBexHeader?,
        @c_2("banner") val banner: VideoBanner?,
        @c_2("goods") val goods: List<NewGoodsData?>?
)
