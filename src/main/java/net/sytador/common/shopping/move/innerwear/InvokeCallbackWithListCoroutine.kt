/*
 * Invokes the given callback with the list supplied at construction.
 */
package net.sytador.common.shopping.move.innerwear

internal class InvokeCallbackWithListCoroutine<T>(
    private val callback: (List<T>) -> Unit,
    private val list: List<T>
) {
    suspend fun run() {
        callback.invoke(list)
    }
}
