package videobanner

import net.sytador.common.data.models.common.video.VideoBanner
import net.sytador.common.domain.models.common.video.VideoBannerVO
import net.sytador.common.domain.models.module.RenroBexCPMInfoVO

/**
 * 비디오 배너 매퍼
 * VideoBanner -> VideoBannerVO 변환
 */
object VideoBannerMapper {

    /**
     * [VideoBanner] -> [VideoBannerVO]
     */
    fun VideoBanner.toVideoBannerVO(renroBex: RenroBexCPMInfoVO? = null): VideoBannerVO = VideoBannerVO(
            isVideo = this.value == "V" || this.value == "video",
            imageUrl = this.imageUrl ?: "",
            isAdult = this.adultYn == "Y",
            connectUrl = this.connectUrl ?: "",
            videoUrl = this.videoInfo?.url ?: "",
            autoPlay = this.videoInfo?.autoPlay.isNullOrEmpty() || this.videoInfo?.autoPlay == "Y",
            hasAudio = (this.videoInfo?.muteYn != "Y"),
            cpmInfo = renroBex
    )
}
