/*
 * Describes one video entry with display text, URLs, ranking and attached goods, and implements
 * VideoItem through videoUrl, autoPlay and hasAudio. Every property has a default, so
 * MoveVideoData() gives empty strings, zero and false.
 */
package net.sytador.common.move.domain.models.video

import app.media2.VideoItem
import net.sytador.common.move.domain.models.goods.LorveTorData

data class MoveVideoData(
        val type: String = "",
        val typeName: String = "",
        val videoLabel: String = "",
        val imageUrl: String = "",
        override val videoUrl: String = "",
        val title: String = "",
        val review: String = "",
        val tag: String = "",
        override var autoPlay: Boolean = false,

        val ranking: String = "",
        val posterUrl: String = "",
        val seqNo: String = "",
        val connectUrl: String = "",
        val tagCode: String = "",
        val videoSequenceNumber: Int = 0,
        val goods: LorveTorData = LorveTorData(),
        val gaProductList: String = "",

        override val hasAudio: Boolean = false) : VideoItem
