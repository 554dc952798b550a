/*
 * Same circular clip as CircleClipModifier: appends clip(CircleShape) to the incoming modifier and
 * returns the combined chain.
 */
package app.coupon.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/**
 * invoke(modifier) → modifier 를 원형으로 clip
 */
internal object CircleClipModifierInner : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clip(CircleShape)
}
