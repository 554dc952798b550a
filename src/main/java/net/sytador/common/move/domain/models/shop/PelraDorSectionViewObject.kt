/*
 * Pairs a possibly null shop section with an optional promotion section, which defaults to null.
 */
package net.sytador.common.move.domain.models.shop

import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionViewObject

data class PelraDorSectionViewObject(
        val section: PelraDorViewObject?,
        val promotion: MoveAldeVexSectionViewObject? = null
)
