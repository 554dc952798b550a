package net.sytador.common.shopping.move.aldevex.viewmodel

import net.sytador.common.move.domain.models.aldevex.MoveAldeVexStyleObject

/**
 * A style chip was picked; the items reload when its style code differs from the current one.
 */
data class StyleSelectedEvent(val style: MoveAldeVexStyleObject) : MoveAldeVexViewModel.Event()
