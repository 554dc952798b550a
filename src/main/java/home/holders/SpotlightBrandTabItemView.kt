/*
 * Draws one pill-shaped brand tab: a cross-fading blue or bordered white background, an optional
 * circular logo, and the brand name. Being selected or pressed switches the tab to a blue
 * background with bold white text. Becoming selected starts a one-shot animation that spins the
 * logo around its vertical axis and then sweeps a light gloss across it. Taps only report the item
 * and its position to the caller, which owns the selected flag and must pass it back for the tab
 * to change.
 */
package home.holders

import net.sytador.common.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.point.loadGlideImageFromUrl
import app.ui.theme.AppLocals
import app.util2.ImageScaleType
import net.sytador.common.domain.models.home.SpotlightBrandVO

@Composable
fun SpotlightBrandTabItemView(
    item: SpotlightBrandVO,
    position: Int,
    selected: Boolean = false,
    onClickBrand: (SpotlightBrandVO, Int) -> Unit,
) {
    val backgroundColor = AppLocals.LocalExtendColors.current
    val typography = AppLocals.LocalExtendTypography.current

    // This interaction source is shared with the Row's clickable, so isPressed follows touches on
    // the tab's content. It is remembered so press tracking survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Both animatables are remembered so their values persist across recompositions. The translate
    // values -32f and 64f are pixel offsets for the gloss gradient's start point.
    val rotationAnimation = remember { Animatable(0f) }
    val translateAnimation = remember { Animatable(-32f) }


    // Keyed on selected, so the effect restarts on every change and cancels any sequence still
    // running. The steps run in order: a 1000ms spin to 360°, a snap back to 0 (which looks the
    // same as a full turn), then a 1000ms gloss sweep, about 2s in all.
    LaunchedEffect(key1 = selected) {
        if (selected) {
            rotationAnimation.animateTo(
                targetValue = 360f,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing),
            )
            rotationAnimation.snapTo(0f)

            translateAnimation.animateTo(
                targetValue = 64f,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            )
            translateAnimation.snapTo(-32f)
        } else {
            // On deselection, both values return to their start points so the next selection
            // animates from the beginning.
            rotationAnimation.snapTo(0f)
            rotationAnimation.stop()

            translateAnimation.snapTo(-32f)
            translateAnimation.stop()
        }
    }


    // IntrinsicSize.Max sizes the box to the Row's content, so the fillMaxSize backgrounds match
    // the logo plus text. The 99dp corner radius gives fully round ends at a 36dp height.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .height(36.dp)
            .clip(RoundedCornerShape(99.dp))
    ) {

        // This background and the next one use complementary conditions, so one fades in while the
        // other fades out, each over 500ms.
        AnimatedVisibility(
            visible = selected || isPressed,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor.colorResource(R.color.main_blue))
            )
        }

        AnimatedVisibility(
            visible = !selected && !isPressed,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor.colorResource(R.color.white))
                    .border(
                        1.dp,
                        backgroundColor.colorResource(R.color.thumbnail_border),
                        RoundedCornerShape(99.dp)
                    )
            )
        }

        // The start padding checks only brandLogo, not priority. A brand with a logo but a
        // priority above 1 therefore gets 4dp padding and no logo.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(
                    start = if (!item.brandLogo.isNullOrEmpty()) 4.dp else 6.dp,
                    end = 12.dp
                )
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Indication is null, so there is no ripple; the blue background shown while
                    // pressed serves as the touch feedback.
                    onClickBrand.invoke(item, position)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The logo appears only when priority is at most 1 and brandLogo is non-empty. For
            // example, a priority of 2 shows the name alone.
            if (item.priority <= 1 && !item.brandLogo.isNullOrEmpty()) {
                // rotationY reads the animated value only while selected, so this layer updates on
                // each frame of the spin and stays flat otherwise.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .graphicsLayer(rotationY = if (selected) rotationAnimation.value else 0f)
                        .border(
                            1.dp,
                            backgroundColor.colorResource(R.color.thumbnail_border),
                            RoundedCornerShape(32.dp)
                        )
                        .clip(CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The empty-string fallback only satisfies the non-null parameter, because
                    // this branch already requires a non-empty brandLogo.
                    loadGlideImageFromUrl(
                        item.brandLogo ?: "",
                        Modifier.fillMaxSize()
                    ) {
                        it.setImageScale(ImageScaleType.CENTER_CROP)
                    }

                    if (selected) {
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .drawWithContent {
                                    // The logo is drawn first so the gradient lies over it. The
                                    // band runs diagonally from (t,t) to (t+32,t+32) in pixels. At
                                    // t=-32 it sits at -32..0, outside the top-left corner. At
                                    // t=64 it sits at 64..96. Its transparent end colors, clamped
                                    // beyond the band, leave the rest of the logo untouched.
                                    drawContent()

                                    drawRect(
                                        brush = Brush.linearGradient(
                                            colors = listOf(
                                                Color.Transparent,
                                                Color.White.copy(alpha = 0.3f),
                                                Color.Transparent
                                            ),
                                            start = Offset(
                                                translateAnimation.value,
                                                translateAnimation.value
                                            ),
                                            end = Offset(
                                                translateAnimation.value + 32f,
                                                translateAnimation.value + 32f
                                            )
                                        )
                                    )
                                }
                        )
                    }
                }
            }

            // Color and weight switch together on the same condition as the backgrounds. A null
            // brandNm renders as empty text, and long names are cut to one line with an ellipsis.
            Text(
                text = item.brandNm ?: "",
                modifier = Modifier
                    .padding(start = 6.dp),
                color = backgroundColor.colorResource(
                    if (!selected && !isPressed) {
                        R.color.tab_non_selected_text_color
                    } else {
                        R.color.white
                    }
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.textStyle(
                    14f,
                    if (!selected && !isPressed) {
                        FontWeight.Normal
                    } else {
                        FontWeight.Bold
                    },
                )
            )

        }
    }
}
