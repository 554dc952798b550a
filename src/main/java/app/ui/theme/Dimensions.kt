/*
 * Holds fixed Compose layout sizes in dp for bars, buttons, icons, images and spacing, plus a
 * padding that applies 26 dp only at the bottom.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Dimensions {
  val padding: PaddingValues = PaddingValues(bottom = 26.dp)
  val barWidth: Dp = 60.dp
  val spacing: Dp = 4.dp
  val imageSize: Dp = 56.dp
  val buttonWidth: Dp = 101.dp
  val iconSize: Dp = 28.dp
  private val gapSize: Dp = 20.dp
  val barHeight: Dp = 4.dp
  val buttonHeight: Dp = 28.dp
}
