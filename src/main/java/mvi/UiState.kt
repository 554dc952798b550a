package mvi

/** The state a view model keeps and a screen renders. */
interface UiState {
    /** When the state last changed, for screens that redraw only on a newer state (0 when a state keeps no time). */
    val modified: Long get() = 0L
}
