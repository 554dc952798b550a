/*
 * Pairs a list of special banners with the api, header and footer that Sectionable requires.
 */
package net.sytador.common.domain.models.module

/**
 * list defaults to empty but still accepts null.
 */
data class QSpecialBannerListVO(val list: List<QSpecialBannerVO>? = emptyList(),
                                override val api: ApiVO?,
                                override val header: DecoVO?,
                                override val footer: DecoVO?) : Sectionable
