/*
 * Ad banner model with optional ad and CPM info, a required video banner and two display flags.
 */
package net.sytador.common.domain.models.module

import net.sytador.common.domain.models.common.video.VideoBannerVO

data class RenroBexAdBannerVO(
    val adInfo: RenroBexAdInfoVO?,
    val cpmInfo: RenroBexCPMInfoVO?,
    val banner: VideoBannerVO,
    val hasTopLine: Boolean,
    val hideTopPadding: Boolean,
    override val api: ApiVO?,
    override val header: DecoVO?,
    override val footer: DecoVO?
) : Sectionable
