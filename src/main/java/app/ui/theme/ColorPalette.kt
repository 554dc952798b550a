/*
 * Holds the app's fixed ARGB colours. Each instance makes its own Color fields, and disabled
 * reuses the textSecondary value.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

class ColorPalette {
    // === Surface Colors ===
    val background = Color(0xFFF8F8F9)
    val surfaceGray = Color(0xFFF0F0F2)
    val divider = Color(0xFFE6E6E8)

    // === Text Colors ===
    val textSecondary = Color(0xFFCDCDD2)
    /**
     * Darker than textSecondary: each channel here is 0x63, against 0xCD there.
     */
    val textPrimary = Color(0xFF636368)

    // === Base Colors ===
    val black = Color(0xFF000000)
    val shadow = Color(0x40000000) // 25% Black
    val white = Color(0xFFFFFFFF)

    // === State Colors ===
    val disabled = textSecondary
}
