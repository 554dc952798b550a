/*
 * Draws a video overlay inside one ConstraintLayout: a duration badge, a play or pause button and
 * a mute toggle, each placed according to viewType. Playback state decides which controls exist.
 * When not playing, a large centred play button shows. When playing, a small corner pause button
 * shows, plus a mute button if the clip has audio. The composable keeps no state of its own, so
 * callers must recompose it with new isPlaying and isMuted values after the callbacks fire.
 */
package net.sytador.common.views.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme.AppLocals
import app.ui.theme.CornerShapes
import compose.extension.noRippleClickable
import net.sytador.common.R

@Composable
fun VideoControlContent(
    durationTimer: String,
    hasAudio: Boolean,
    isPlaying: Boolean,
    isMuted: Boolean,
    onClick: (() -> Unit)?,
    onClickPlay: () -> Unit,
    onClickPause: () -> Unit,
    onClickMute: () -> Unit,
    viewType: VideoControlView.ControlType,
) {
    val extendColors = AppLocals.LocalExtendColors.current
    val extendTypography = AppLocals.LocalExtendTypography.current

    // The whole area gets a click only through onClick. Its null check is passed as the first
    // argument, with an empty lambda filling the required callback when onClick is null.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onClick != null, onClick = onClick ?: {})
    ) {
        // Four refs are created on every composition, though at most three are placed. The mute
        // constraints use pauseRef, which is safe to link to because mute only appears while
        // isPlaying, which is exactly when the pause button exists.
        val (durationRef, playRef, pauseRef, muteRef) = createRefs()
        // UPSIDE_CONTROL gives 28dp pause and mute buttons; every other type gives 26dp.
        val controlSize = if (viewType == VideoControlView.ControlType.UPSIDE_CONTROL) 28.dp else 26.dp

        // An empty durationTimer hides the badge entirely.
        if (durationTimer.isNotEmpty()) {
            Text(
                text = durationTimer,
                modifier = Modifier
                    .constrainAs(durationRef) {
                        top.linkTo(parent.top, margin = 8.dp)

                        // In UPSIDE_CONTROL the pause and mute buttons sit top-left, so the badge
                        // moves to the top-right to avoid them. Otherwise it stays top-left while
                        // those buttons sit at the bottom.
                        if (viewType == VideoControlView.ControlType.UPSIDE_CONTROL) {
                            end.linkTo(parent.end, margin = 8.dp)
                        } else {
                            start.linkTo(parent.start, margin = 8.dp)
                        }
                    }
                    .clip(CornerShapes.shape6Alt)
                    .background(extendColors.colorResource(id = R.color.c8a000000))
                    .padding(start = 4.dp, end = 4.dp)
                    .heightIn(18.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = extendColors.colorResource(id = R.color.cffffff),
                textAlign = TextAlign.Center,
                style = extendTypography.textStyle(fontSize = 12f),
            )
        }

        // Linking to all four parent edges centres the button. With UPSIDE_CONTROL, the 20dp
        // bottom margin shrinks the space it is centred in, lifting it about 10dp. The 45dp circle
        // minus 9dp padding per side leaves 27dp for the icon.
        if (!isPlaying) {
            Image(
                painter = painterResource(id = R.drawable.play),
                contentDescription = "Play",
                modifier = Modifier
                    .constrainAs(playRef) {
                        top.linkTo(parent.top)
                        if (viewType == VideoControlView.ControlType.UPSIDE_CONTROL) {
                            bottom.linkTo(parent.bottom, margin = 20.dp)
                        } else {
                            bottom.linkTo(parent.bottom)
                        }
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .size(45.dp)
                    .clip(CircleShape)
                    .background(extendColors.colorResource(id = R.color.c8a000000))
                    .padding(9.dp)
                    .noRippleClickable(!isPlaying, onClickPlay),
                contentScale = ContentScale.Inside,
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.pause),
                contentDescription = "Pause",
                modifier = Modifier
                    .constrainAs(pauseRef) {
                        // The pause button is pinned to one corner: top-start for UPSIDE_CONTROL,
                        // bottom-start otherwise, with an 8dp inset in both cases.
                        if (viewType == VideoControlView.ControlType.UPSIDE_CONTROL) {
                            top.linkTo(parent.top, margin = 8.dp)
                        } else {
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                        }
                        start.linkTo(parent.start, margin = 8.dp)
                    }
                    .size(controlSize)
                    .clip(CircleShape)
                    .background(extendColors.colorResource(id = R.color.c8a000000))
                    .noRippleClickable(true, onClickPause),
                contentScale = ContentScale.Inside,
            )
        }

        // The icon drawable switches on isMuted, and tapping only reports onClickMute. The 5.8dp
        // padding leaves a 16.4dp icon in a 28dp button, or 14.4dp in a 26dp one.
        if (hasAudio && isPlaying) {
            Image(
                painter = painterResource(id = if (isMuted) R.drawable.small_sound_o else R.drawable.small_sound_x),
                contentDescription = "Mute",
                modifier = Modifier
                    .constrainAs(muteRef) {
                        if (viewType == VideoControlView.ControlType.UPSIDE_CONTROL) {
                            // Chaining to pauseRef.end lines mute up 8dp to the right of pause
                            // along the top edge.
                            start.linkTo(pauseRef.end, margin = 8.dp)
                            top.linkTo(parent.top, margin = 8.dp)
                        } else {
                            // In other types mute sits at the bottom-right, opposite the
                            // bottom-left pause button.
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                            end.linkTo(parent.end, margin = 8.dp)
                        }
                    }
                    .size(controlSize)
                    .clip(CircleShape)
                    .background(extendColors.colorResource(id = R.color.c8a000000))
                    .padding(5.8.dp)
                    .noRippleClickable(true, onClickMute),
                contentScale = ContentScale.Inside,
            )
        }
    }
}
