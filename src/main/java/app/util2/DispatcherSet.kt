/*
 * Groups the main, default and IO coroutine dispatchers behind DispatcherProvider, each defaulting
 * to the standard Dispatchers value and replaceable through the constructor.
 */
package app.util2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherSet(
    ui: CoroutineDispatcher = Dispatchers.Main,
    default: CoroutineDispatcher = Dispatchers.Default,
    io: CoroutineDispatcher = Dispatchers.IO,
    private val unconfined: CoroutineDispatcher = Dispatchers.Unconfined,
) : DispatcherProvider {
    override val mainDispatcher: CoroutineDispatcher = ui
    override val defaultDispatcher: CoroutineDispatcher = default
    override val ioDispatcher: CoroutineDispatcher = io
}
