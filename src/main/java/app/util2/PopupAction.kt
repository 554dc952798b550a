/*
 * Pairs a DialogAction with an optional untyped parameter for a popup.
 */
package app.util2

data class PopupAction(val type: DialogAction, val params: Any? = null)
