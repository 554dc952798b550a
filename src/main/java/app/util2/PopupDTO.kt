/*
 * Holds a popup's messages and callbacks as untyped, nullable maps.
 */
package app.util2

data class PopupDTO(val messages: Map<*, *>?, val callbacks: Map<*, *>?)
