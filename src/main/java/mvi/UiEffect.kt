package mvi

/** A one-off output of a view model to its screen (a toast, a navigation). */
interface UiEffect
