package mvi

/** The state a view model keeps and a screen renders. */
interface UiState
