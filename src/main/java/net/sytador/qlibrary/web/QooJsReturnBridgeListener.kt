/*
 * Receives JavaScript results keyed by integer function id, either as a string or as a boolean.
 */
package net.sytador.qlibrary.web

interface QooJsReturnBridgeListener {

    fun returnResult(functionID: Int, result: String?)

    fun returnResultForBool(functionID: Int, result: Boolean)
}
