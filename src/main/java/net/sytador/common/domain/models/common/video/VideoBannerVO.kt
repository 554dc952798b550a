/*
 * Banner data usable as a VideoItem; autoPlay is its only var, so it is the one field that can
 * change after construction.
 */
package net.sytador.common.domain.models.common.video

import app.media2.VideoItem
import net.sytador.common.domain.models.module.RenroBexCPMInfoVO

data class VideoBannerVO (
    val isVideo: Boolean,
    val imageUrl: String,
    val isAdult: Boolean,
    val connectUrl: String,
    override val videoUrl: String,
    override var autoPlay: Boolean,
    override val hasAudio: Boolean,
    // Beauty CPM
    val cpmInfo: RenroBexCPMInfoVO? = null
) : VideoItem
