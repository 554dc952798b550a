/*
 * Starts with a fixed state whose modified value is -1 and ignores every incoming event.
 * emitUpdate pushes Unit, from the base class's launch scope, into a shared flow that
 * getEventFlow3 hands to collectors.
 */
package net.sytador.common.shopping.sample.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import app.util2.DispatcherProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.sytador.common.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
class SampleViewModel(
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<SampleViewModel.UiEvent, SampleViewModel.UiState, mvi.UiEffect>(
    dispatcherProvider.ioDispatcher,
) {

    /**
     * Built with no replay or buffer, so an emit with no active collector is dropped and a late
     * collector never sees earlier signals.
     */
    private var eventFlow3: MutableSharedFlow<Unit> = MutableSharedFlow()

    override fun createInitialState(): UiState {
        return UiState(modified = -1)
    }

    fun getEventFlow3(): MutableSharedFlow<Unit> {
        return eventFlow3
    }

    abstract class UiEvent : mvi.UiEvent

    data class UiState(val modified: Long) : mvi.UiState {
        override fun toString(): String = "State(modified=$modified)"
    }

    override fun handleEvent(event: UiEvent) {
    }

    fun emitUpdate() {
        getLaunchScope().launch {
            eventFlow3.emit(Unit)
        }
    }
}
