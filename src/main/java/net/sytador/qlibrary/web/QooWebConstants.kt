/*
 * Names of JavaScript bridge objects; the basic name is called by the injected popup script.
 */
package net.sytador.qlibrary.web

object QooWebConstants {
    const val QOO_BASIC_BRIDGE_NAME = "sytador"
    const val QOO_RETURN_BRIDGE_NAME = "sytador_return"

    const val GA4_ANDROID_BRIDGE_NAME = "ebaygascriptAndroid"
}
