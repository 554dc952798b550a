package app.util2

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the view models and trackers run on, handed in so that tests can
 * replace them.
 */
interface DispatcherProvider {
    val mainDispatcher: CoroutineDispatcher
    val defaultDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
}
