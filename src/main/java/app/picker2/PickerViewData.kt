/*
 * Carries the display and selection settings of a picker screen as one immutable value, covering
 * bar colors and title, grid spans for albums and photos, selection limits and closing behavior.
 */
package app.picker2

import android.graphics.drawable.Drawable

data class PickerViewData(
    val colorStatusBar: Int,
    val isStatusBarLight: Boolean,
    val colorActionBar: Int,
    val colorActionBarTitle: Int,
    val titleActionBar: String,
    val drawableHomeAsUpIndicator: Drawable?,
    val albumPortraitSpanCount: Int,
    val albumLandscapeSpanCount: Int,
    val albumThumbnailSize: Int,
    val maxCount: Int,
    val isShowCount: Boolean,
    val colorSelectCircleStroke: Int,
    val isAutomaticClose: Boolean,
    val photoSpanCount: Int,
    val infoList: List<Any?>,
)
