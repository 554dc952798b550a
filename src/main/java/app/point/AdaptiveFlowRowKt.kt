/*
 * Lays out one to three composables in a single row when their combined width fits the incoming
 * max width, and otherwise wraps them into two rows. Each slot is subcomposed and measured, its
 * size feeds one total-width check, and that check picks which placement branch runs. Every child
 * is centered vertically within its row. A missing optional slot counts as zero width and height
 * and adds no spacing to the width sum.
 */
package app.point

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AdaptiveFlowRow(
    modifier: Modifier = Modifier,
    firstContent: @Composable () -> Unit,
    secondContent: (@Composable () -> Unit)? = null,
    thirdContent: (@Composable () -> Unit)? = null,
    horizontalSpacing: Dp = 1.dp, // 横並び時の間隔
    verticalSpacing: Dp = 1.dp // 縦並び時の間隔
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val hSpacingPx = horizontalSpacing.roundToPx()
        val vSpacingPx = verticalSpacing.roundToPx()

        // Only the first node a slot emits is measured, and any further nodes are ignored;
        // minWidth 0 lets each child keep its natural width instead of stretching.
        val firstPlaceable = subcompose("first") { firstContent() }.firstOrNull()
            ?.measure(constraints.copy(minWidth = 0))
        val secondPlaceable = secondContent?.let { content ->
            subcompose("second") { content() }.firstOrNull()
                ?.measure(constraints.copy(minWidth = 0))
        }
        val thirdPlaceable = thirdContent?.let { content ->
            subcompose("third") { content() }.firstOrNull()
                ?.measure(constraints.copy(minWidth = 0))
        }

        val firstWidth = firstPlaceable?.width ?: 0
        val secondWidth = secondPlaceable?.width ?: 0
        val thirdWidth = thirdPlaceable?.width ?: 0
        val firstHeight = firstPlaceable?.height ?: 0
        val secondHeight = secondPlaceable?.height ?: 0
        val thirdHeight = thirdPlaceable?.height ?: 0

        // すべて横並びで置いたときの合計幅
        val totalWidth = (if (secondPlaceable != null) hSpacingPx + secondWidth else 0) +
                firstWidth +
                (if (thirdPlaceable != null) hSpacingPx + thirdWidth else 0)

        // Example: widths 100, 60 and 40 with a 2px spacing sum to 204; with maxWidth 200 this
        // wraps, so first and third share row 1 and second moves to row 2.
        if (totalWidth > constraints.maxWidth) {
            // 縦並び（first と third を1行目、second を2行目）
            val row1Height = maxOf(firstHeight, thirdHeight)
            val totalHeight = row1Height + vSpacingPx + secondHeight

            // Both branches report the full maxWidth rather than the content width, so the parent
            // always sees a row as wide as it allowed.
            layout(constraints.maxWidth, totalHeight) {
                var y = 0
                // 1行目: first + third
                var x = 0
                firstPlaceable?.let { firstPlaceable ->
                    firstPlaceable.placeRelative(x, y + (row1Height - firstHeight) / 2)
                    x += firstWidth + hSpacingPx
                }
                // Third starts after first plus the spacing, or at x 0 when first is absent.
                thirdPlaceable?.placeRelative(x, y + (row1Height - thirdHeight) / 2)
                y += row1Height + vSpacingPx

                // 2行目: second
                secondPlaceable?.placeRelative(0, y)
            }
        } else {
            // 横並び（first, second, third の順）
            val rowHeight = maxOf(firstHeight, secondHeight, thirdHeight)
            layout(constraints.maxWidth, rowHeight) {
                var x = 0
                firstPlaceable?.let { firstPlaceable ->
                    firstPlaceable.placeRelative(x, (rowHeight - firstHeight) / 2)
                    x += firstWidth + hSpacingPx
                }

                secondPlaceable?.let { secondPlaceable ->
                    secondPlaceable.placeRelative(x, (rowHeight - secondHeight) / 2)
                    x += secondWidth + hSpacingPx
                }
                // Places the items in the same order the width sum counted them: first, second,
                // third.
                thirdPlaceable?.placeRelative(x, (rowHeight - thirdHeight) / 2)
            }
        }
    }
}
