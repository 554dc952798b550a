/*
 * Invokes the given callback with an empty list of its type.
 */
package net.sytador.common.shopping.move.innerwear

internal class InvokeCallbackWithEmptyCoroutine<T>(
    private val callback: (List<T>) -> Unit
) {
    suspend fun run() {
        callback.invoke(emptyList())
    }
}
