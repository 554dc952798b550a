package net.sytador.common.shopping.move.aldevex.viewmodel

import net.sytador.common.move.domain.models.MoveCategoryData

/**
 * A category was picked in the category list or dialog; the items reload when its large or
 * medium code differs from the current sort info.
 */
data class CategorySelectedEvent(val category: MoveCategoryData) : MoveAldeVexViewModel.Event()
