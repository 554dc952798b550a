/*
 * Composable (Modifier) -> Modifier that appends a CircleShape clip to whatever modifier it
 * receives, so it can be passed around as a value.
 */
package app.coupon.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/**
 * invoke(modifier) → modifier 를 원형으로 clip
 */
internal object CircleClipModifier : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clip(CircleShape)
}
