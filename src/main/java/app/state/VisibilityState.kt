/*
 * Visibility values written into behaviour records; toString gives the name in lower case, so
 * VISIBLE becomes visible.
 */
package app.state

enum class VisibilityState {
    VISIBLE,
    HIDDEN;

    override fun toString() = super.toString().lowercase()
}
