package net.sytador.common.views

import android.view.View

/**
 * Header title text with its line limit and View visibility, which defaults to VISIBLE.
 */
data class HeaderTitleState(
    val maxLines: Int,
    val text: CharSequence?,
    val visibility: Int = View.VISIBLE,
)
