/*
 * Implements ComponentSpec by exposing the given ListDimens, defaulting to DefaultIconSize, as
 * iconSize.
 */
package app.ui.theme

class DelegatingItemSize(
    private val moveAldeVexSize: ListDimens = DefaultIconSize()
) : ComponentSpec {

	override val iconSize get() = moveAldeVexSize
}
