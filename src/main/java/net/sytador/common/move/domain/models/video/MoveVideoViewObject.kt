/*
 * Describes one video section: its header texts, its style and video lists, and its paging counts,
 * with defaults so that any field may be left out.
 */
package net.sytador.common.move.domain.models.video

import net.sytador.common.move.domain.models.MoveStyleData

data class MoveVideoViewObject(
    val title: String = "",
    val description: String = "",
    val bgImageUrl: String = "",
    val gaProductList: String = "",
    val styles: List<MoveStyleData> = emptyList(),
    val videos: List<MoveVideoData> = emptyList(),
    val totalPage: Int = 0,
    val currentPage: Int = 0,
    val videoTotalCount: Int = 0,
    val column: Int = 3,
    val shareUrl: String = "",
    val type: String = ""
)
