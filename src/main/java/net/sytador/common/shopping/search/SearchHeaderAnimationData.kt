/*
 * Mutable holder for a search header's position, size, scale, translation, margins, corner radii,
 * colors and duration. Only animationDuration and finalColor are fixed at construction.
 */
package net.sytador.common.shopping.search

import net.sytador.common.R
import androidx.compose.runtime.internal.StabilityInferred
import net.sytador.common.shopping.move.search.MoveSearchType

@StabilityInferred(parameters = 0)
data class SearchHeaderAnimationData(
    var searchViewType: MoveSearchType = MoveSearchType.QOO10_MAIN,
    var headerX: Float = 0f,
    var headerY: Float = 0f,
    var headerWidth: Int = 0,
    var headerHeight: Int = 0,
    var scaleX: Float = 0f,
    var scaleY: Float = 0f,
    val animationDuration: Long = 300,
    var beforeX: Float = 0f,
    var beforeY: Float = 0f,
    var appBarMargin: Int = 0,
    var translationX: Float = 0f,
    var translationY: Float = 0f,
    var initialCornerRadius: Int = 0,
    var finalCornerRadius: Int = 0,
    var initialColor: Int = R.color.cl_ffffff,
    val finalColor: Int = R.color.colorOrange,
    var margin: Int = 0,
)
