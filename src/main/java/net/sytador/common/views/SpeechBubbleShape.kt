/*
 * Compose Shape for a speech bubble. The body is a rounded rectangle from bubbleTop down to the
 * bottom edge, with a triangular tip rising to y = 0 from the top edge. The tip is clamped so it
 * stays clear of the top corners.
 */
package net.sytador.common.views

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max
import kotlin.math.min

class SpeechBubbleShape(
    private val cornerRadius: Dp,
    private val arrowWidth: Dp,
    private val bubbleTop: Dp,
    private val arrowOffset: Dp
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val arrowWidthPx = with(density) { arrowWidth.toPx() }
        val topOfBubble = with(density) { bubbleTop.toPx() }
        // The arrow's center x in px; the clamp below subtracts half the width again to get the
        // arrow's left edge.
        val waveOffset = with(density) { arrowOffset.toPx() + arrowWidthPx / 2 }  // 말풍선의 위치 조정

        // A raw pixel value that is not scaled by density.
        val softPadding = 4f  // 패딩 값

        // Keeps the arrow's left edge between cornerRadius + 4 and width − cornerRadius −
        // arrowWidth − 4. E.g. width 200, radius 10, arrow 20, offset 300: 310 − 10 = 300, capped
        // to 166, so the arrow spans 166 to 186.
        val clampedWaveOffset = max(
            cornerRadiusPx + softPadding,
            min(
                waveOffset - (arrowWidthPx / 2),
                size.width - cornerRadiusPx - arrowWidthPx - softPadding
            )
        )

        val path = Path().apply {
            // 시작 (좌측 상단)
            moveTo(cornerRadiusPx, topOfBubble)

            // 파형 시작 전 직선, 패딩 적용 (clampedWaveOffset으로 경계 보장)
            lineTo(clampedWaveOffset, topOfBubble)

            // 파형 생성
            lineTo(clampedWaveOffset + arrowWidthPx / 2, 0f)  // 파형 높이 부분
            lineTo(clampedWaveOffset + arrowWidthPx, topOfBubble)

            // 우측 상단부터 둥근 코너로 설정
            lineTo(size.width - cornerRadiusPx, topOfBubble)
            // Each quadratic segment uses the box corner as its control point, giving a rounded
            // corner of radius cornerRadiusPx.
            quadraticTo(size.width, topOfBubble, size.width, topOfBubble + cornerRadiusPx)

            // 우측 곡선
            lineTo(size.width, size.height - cornerRadiusPx)
            quadraticTo(size.width, size.height, size.width - cornerRadiusPx, size.height)

            // 하단 곡선
            lineTo(cornerRadiusPx, size.height)
            quadraticTo(0f, size.height, 0f, size.height - cornerRadiusPx)

            // 좌측 곡선
            lineTo(0f, topOfBubble + cornerRadiusPx)
            quadraticTo(0f, topOfBubble, cornerRadiusPx, topOfBubble)

            close()
        }
        return Outline.Generic(path)
    }
}
