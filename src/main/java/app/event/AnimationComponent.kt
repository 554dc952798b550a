package app.event

import androidx.core.app.ActivityOptionsCompat

/**
 *[animationImageUrl] url to image to perform transition on
 */
data class AnimationComponent(
    val activityOptions: ActivityOptionsCompat?,
    val animationImageUrl: String?,
    val isFromMove: Boolean)
