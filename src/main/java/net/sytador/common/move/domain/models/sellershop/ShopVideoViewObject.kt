/*
 * Groups a titled list of MoveVideoData with its gaProductType; videos default to an empty list.
 */
package net.sytador.common.move.domain.models.sellershop

import net.sytador.common.move.domain.models.video.MoveVideoData

data class ShopVideoViewObject(
    val title: String,
    val gaProductType: String,
    val videos: List<MoveVideoData> = emptyList()
)
