/*
 * Groups goods items with Sectionable's api, header and footer, plus two layout values.
 */
package net.sytador.common.domain.models.module

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject

/**
 * modified and minHeight have no defaults, so callers must pass both.
 */
data class Qoo10OnlyVO(val list: List<SectionGoodsItemViewObject>? = emptyList(),
        override val api: ApiVO?,
        override val header: DecoVO?,
        override val footer: DecoVO?,

        val modified: Long,
        val minHeight: Float) : Sectionable
