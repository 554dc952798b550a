package task

import logging.Logger

/**
 * Runs a load step on the calling thread. A failure of the step is logged and does not reach the
 * caller, so the screen keeps what it had before.
 */
fun runTask(block: () -> Unit) {
    runCatching(block).onFailure { Logger.e(it, "task failed") }
}
