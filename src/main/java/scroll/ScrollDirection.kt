package scroll

/**
 * Direction of the last scroll of a main tab page, as ScrollHeaderController reads it: UP hides
 * the bars, DOWN shows them again.
 */
enum class ScrollDirection {
    UP,
    DOWN
}
