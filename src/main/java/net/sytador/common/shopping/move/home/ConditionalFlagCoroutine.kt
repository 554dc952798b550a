/*
 * Runs a suspend action only when enabled, then may clear the view model's running flag.
 */
package net.sytador.common.shopping.move.home

internal class ConditionalFlagCoroutine(
    private val enabled: Boolean,
    private val action: suspend () -> Unit,
    private val resetRunning: Boolean,
    private val model: MoveHomeViewModel,
) {
    suspend fun run() {
        if (!enabled) return

        action()
        // This is reached only after action returns normally, so if action throws, running is left
        // unchanged.
        if (resetRunning) model.running = false
    }
}
