/*
 * Backs the module activity with a view model whose only outward behaviour is changeTitle, which
 * sends an OnChangeTitle effect carrying a title that may be null. Incoming events pass from
 * handleEvent to onModuleEvent, whose body is empty, so no event changes anything. State is
 * created once with modified set to zero.
 */
package net.sytador.common.shopping.weltenor.presentation.viewmodel

import android.app.Application
import analytics2.AnalyticsLogger
import app.util2.DispatcherProvider
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import net.sytador.common.viewmodels.BaseViewModel

class WelteNorModuleActivityViewModel(
    private val application: Application,
    private val analyticsManager: AnalyticsLogger,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<WelteNorModuleActivityViewModel.ModuleEvent, WelteNorModuleActivityViewModel.State, WelteNorModuleActivityViewModel.ModuleAction>(
    dispatcherProvider.ioDispatcher
) {

    fun changeTitle(title: String?) {
        sendEffect {
            ModuleAction.OnChangeTitle(title)
        }
    }

    override fun createInitialState(): State {
        return State(modified = 0)
    }

    protected fun onModuleEvent(event: ModuleEvent) {

    }

    override fun handleEvent(event: ModuleEvent) {
        onModuleEvent(event)
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * modified is private and no shown code here changes it, so the state stays equal to State(0).
     */
    data class State(private val modified: Long) : UiState

    sealed class ModuleAction : UiEffect {
        data class OnChangeTitle(val title: String?) : ModuleAction()
    }

    abstract class ModuleEvent : UiEvent


}
