/*
 * Names the badge's screen corner; through the overridden toString, the single LeftBottom position
 * renders as left_bottom.
 */
package app.state

sealed class BadgePosition {
    object LeftBottom : BadgePosition()

    override fun toString() = "left_bottom"

    companion object
}
