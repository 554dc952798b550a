package net.sytador.common.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.CoroutineContext

/** The screens' view models take the event a fragment emits as soon as it has made them (WelteNor's ReloadData). */
class BaseViewModelTest {

    private object Reload : UiEvent
    private object Initial : UiState

    @Test
    fun anEventEmittedRightAfterConstructionIsHandled() {
        // A thread pool may start the emit before the collector: this dispatcher runs the latest task first.
        val tasks = ArrayDeque<Runnable>()
        val latestFirst = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) = tasks.addFirst(block)
        }
        val handled = mutableListOf<UiEvent>()
        val model = object : BaseViewModel<UiEvent, UiState, UiEffect>(latestFirst) {
            override fun createInitialState(): UiState = Initial
            override fun handleEvent(event: UiEvent) {
                handled += event
            }
        }
        model.emitEvent(Reload)
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
        assertEquals(listOf<UiEvent>(Reload), handled)
    }
}
