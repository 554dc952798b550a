/*
 * Draws a horizontal slide-to-unlock control: a rounded track whose color shifts as a circular
 * lock thumb is dragged from the start anchor to the end anchor, while a hint text fades out.
 * SlideToUnlock owns the SwipeableState and passes it, along with a single 0-to-1 progress value
 * built by progress(), to Track, Hint and Thumb. Track measures its own width to place the end
 * anchor and runs the swipe gesture. Thumb follows the state's pixel offset, and trackColor and
 * fade turn progress into colors. Reaching the end anchor fires haptics and onUnlockRequested,
 * while the unlocked argument moves the thumb to the matching anchor and disables dragging once
 * true.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.point

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeProgress
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import app.point.AnalyticsLogger.End
import app.point.AnalyticsLogger.Start
import app.ui.theme.AppLocals
import app.ui.theme.AppTheme
import net.sytador.common.R as Res

import kotlin.math.roundToInt

/**
 * Keeps the swipe state and unlocked in step both ways: a drag that settles at End asks the caller
 * to unlock, and a change of unlocked animates the thumb to the matching anchor.
 */
@Composable
fun SlideToUnlock(
    unlocked: Boolean,
    hint: String,
    onUnlockRequested: () -> Unit,
    thumbSize: Dp = 40.dp,
    trackPadding: Dp = 5.dp,
    trackColors: Pair<Color, Color> =
        AppTheme.lightTheme.colorResource(Res.color.brand_primary) to
            AppTheme.lightTheme.colorResource(Res.color.lime),
    modifier: Modifier = Modifier,
) {
    val hapticFeedback = LocalHapticFeedback.current
    val swipeableState = rememberSwipeableState(
        initialValue = if (unlocked) End else Start,
        confirmStateChange = {
            if (it == End) {
                // Runs only for a change toward End; the lambda returns true for every target, so
                // no anchor change is ever vetoed.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)

                onUnlockRequested()
            }

            true
        }
    )
    // derivedStateOf reads the swipe progress as state, so Track and Hint recompose when the
    // 0-to-1 value changes.
    val progress by remember { derivedStateOf { swipeableState.progress.progress() } }

    // Keyed on unlocked, so each change of the flag animates the thumb to End or Start, including
    // a return to Start when the caller sets it back to false.
    LaunchedEffect(unlocked) {
        swipeableState.animateTo(
            if (unlocked) End else Start
        )
    }

    // Passing enabled = !unlocked means the thumb cannot be dragged while unlocked; only the flag
    // moves it back.
    Track(
        swipeState = swipeableState,
        padding = trackPadding,
        thumbSize = thumbSize,
        trackColors = trackColors,
        progress = progress,
        enabled = !unlocked,
        modifier = modifier,
    ) {
        // Horizontal padding of the thumb width plus 5dp keeps the centered hint clear of the
        // thumb at either anchor.
        Hint(
            text = hint,
            progress = progress,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(PaddingValues(horizontal = thumbSize + 5.dp))
        )

        // offset.value is the swipe position in pixels from the start anchor, rounded for
        // IntOffset; the lambda form reads it at placement time.
        Thumb(
            unlocked = unlocked,
            size = thumbSize,
            modifier = Modifier.offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
        )
    }
}

/**
 * Draws a gray circle showing the open or closed lock drawable; neither image has a content
 * description.
 */
@Composable
fun Thumb(
    unlocked: Boolean,
    size: Dp,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .size(size)
        .background(
            color = AppLocals.LocalExtendColors.current.colorResource(Res.color.gray),
            shape = CircleShape
        ),
    contentAlignment = Alignment.Center,
) {
    if (unlocked) {
        Image(painterResource(Res.drawable.lock_open), contentDescription = null)
    } else {
        Image(painterResource(Res.drawable.lock), contentDescription = null)
    }
}

/**
 * Draws a full-width pill track that hosts the swipe gesture; content sits inside the padding,
 * aligned top-left, so a zero offset puts the thumb at the start anchor.
 */
@Composable
fun Track(
    swipeState: SwipeableState<AnalyticsLogger>,
    padding: Dp,
    thumbSize: Dp,
    trackColors: Pair<Color, Color>,
    progress: Float,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current

    // Track width in pixels, set by onSizeChanged; it stays 0 until the first layout, so the End
    // anchor is negative until then.
    var width by remember { mutableStateOf(0) }

    // Distance the thumb can travel from the start anchor to the end anchor
    val offsetX = remember(width) {
        // Example: at density 2 with 5dp padding and a 40dp thumb this is 100px, so a 300px track
        // gives 200px of travel, leaving 10px of padding past the thumb at the end.
        val thumbSizePx = with(density) { (padding * 2 + thumbSize).toPx() }
        width - thumbSizePx
    }

    // Unlocking needs 80% of the track, locking again needs only 20%
    val thresholds = remember {
        { from: AnalyticsLogger, _: AnalyticsLogger ->
            if (from == Start) FractionalThreshold(0.8f)
            else FractionalThreshold(1f - 0.8f)
        }
    }

    val trackColor by remember(progress) {
        derivedStateOf { trackColor(trackColors, progress) }
    }

    // onSizeChanged comes before height and fillMaxWidth, so it reports the full track width,
    // including the padding applied at the end of the chain.
    Box(modifier = modifier
        .onSizeChanged { width = it.width }
        .height(thumbSize + padding * 2)
        .fillMaxWidth()
        .swipeable(
            state = swipeState,
            anchors = mapOf(
                0f to Start,
                offsetX to End
            ),
            enabled = enabled,
            orientation = Orientation.Horizontal,
            thresholds = thresholds,
            velocityThreshold = SlideToUnlockDefaults.velocityThreshold
        )
        .background(
            color = trackColor,
            shape = RoundedCornerShape(50)
        )
        .padding(PaddingValues(padding, padding)),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun Hint(
    text: String,
    progress: Float,
    modifier: Modifier = Modifier
) {
    val materialTypo = AppLocals.LocalExtendTypography.current.materialTypo
    val hintColor = AppLocals.LocalExtendColors.current.colorResource(Res.color.gray)

    // The hint starts fading as soon as the thumb moves and is fully transparent from progress
    // 0.35 onward.
    val textColor by remember(progress) { derivedStateOf { hintColor.fade(progress) } }

    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        style = materialTypo.body1
    )
}

/**
 * Blends toward a fully transparent copy of the same color; progress 0.175 gives the half-way
 * blend, and anything at or above 0.35 gives full transparency.
 */
fun Color.fade(progress: Float) = lerp(
    this, copy(alpha = 0f), (progress / 0.35f).coerceIn(0f, 1f)
)

// 0 when resting at the start anchor, 1 when resting at the end anchor
fun SwipeProgress<AnalyticsLogger>.progress(): Float {
    // from equals to while the state rests at an anchor; during a drag, fraction runs from 0 at
    // from to 1 at to.
    val atInitialState = from == to

    return if (from == Start) {
        if (atInitialState) 0f
        else fraction
    } else {
        // Leaving End counts down, so a fraction of 0.3 toward Start yields 0.7.
        if (atInitialState) 1f
        else 1f - fraction
    }
}

/**
 * Reaches the second color at progress 0.4 and holds it there; progress 0.2 gives the midpoint
 * blend.
 */
fun trackColor(
    colors: Pair<Color, Color>,
    progress: Float,
) = lerp(
    colors.first, colors.second, (progress / 0.4f).coerceIn(0f, 1f)
)

/**
 * Holds tuning values used by Track's swipeable modifier.
 */
object SlideToUnlockDefaults {
    /** A fling faster than this settles the thumb at the anchor it moves towards. */
    val velocityThreshold: Dp = SwipeableDefaults.VelocityThreshold
}
