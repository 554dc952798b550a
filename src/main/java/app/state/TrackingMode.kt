/*
 * Two tracking modes whose string form is the lowercase constant name, e.g. "scroll".
 */
package app.state

enum class TrackingMode {
    SCROLL,
    VISIBILITY,
    ;

    override fun toString(): String = super.toString().lowercase()
}
