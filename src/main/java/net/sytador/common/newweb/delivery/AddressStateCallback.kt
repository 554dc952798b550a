/*
 * Wraps a key/state lambda so it can be passed anywhere a (String, String) -> Unit is expected.
 */
package net.sytador.common.newweb.delivery

class AddressStateCallback(private val callback: (key: String, state: String) -> Unit) : (String, String) -> Unit {

    fun invokeWithState(key: String, state: String) {
        callback(key, state)
    }

    override fun invoke(key: String, state: String) {
        invokeWithState(key, state)
    }
}
