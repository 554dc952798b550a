package glide.compose

import androidx.compose.ui.Modifier
import imageflow.SizeSpec

/**
 * An internal data class that bundles together the "size" and "modifier" of the requested image.
 */
internal data class SizeAndModifier(val size: SizeSpec, val modifier: Modifier)
