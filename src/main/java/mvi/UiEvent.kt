package mvi

/** An input a screen sends to its view model (a click, a load request). */
interface UiEvent
