/*
 * An MVI-style base ViewModel: emitEvent pushes events into a shared flow, and a collector started
 * at construction passes each one to handleEvent. State is seeded once from createInitialState and
 * replaced by reduceState. One-off effects travel through a channel that is read as a flow. Every
 * coroutine runs in a dispatcher-based scope with its own Job, which is cancelled in onCleared,
 * and launchWithLoading brackets background work with the loading callbacks.
 */
package net.sytador.common.viewmodels

import mvi.UiEffect
import mvi.UiEvent
import mvi.UiState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers

@SuppressLint("StaticFieldLeak")
abstract class BaseViewModel<Event : UiEvent, State : UiState, Effect : UiEffect>(
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Declared before stateFlow because property initializers run in order, and stateFlow's
     * initializer reads this lazy during construction.
     */
    private val initialStateLazy: Lazy<State?> = lazy { createInitialState() }
    private val stateFlow: MutableStateFlow<State?> = MutableStateFlow(getInitialState())

    /**
     * This flow has no replay and no buffer, so emit suspends until the collector takes the event,
     * and events sent while nothing collects are lost.
     */
    private val eventFlow: MutableSharedFlow<Event> = MutableSharedFlow()

    /**
     * This is a rendezvous channel, and receiveAsFlow gives each effect to only one collector.
     */
    private val effectChannel = Channel<Effect>()
    private val effects = effectChannel.receiveAsFlow()

    private lateinit var viewModelJob: CompletableJob
    private lateinit var launchScope: CoroutineScope

    private var running = false

    /**
     * The scope must exist before collectEvents runs, since launchScope is lateinit and reading it
     * earlier throws.
     */
    init {
        initLaunchScope()
        collectEvents()
    }

    // Started undispatched, so the collector subscribes before the constructor returns and an
    // event emitted right after construction is handled, whichever thread the dispatcher runs first.
    private fun collectEvents() {
        getLaunchScope().launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            getEventFlow().collect { event ->
                handleEvent(event)
            }
        }
    }

    abstract fun createInitialState(): State
    protected abstract fun handleEvent(event: Event)
    open fun onRefreshingChanged(isRefreshing: Boolean) {}
    open fun onLoadingChanged(isLoading: Boolean) {}

    private fun initLaunchScope() {
        viewModelJob = Job()
        setLaunchScope(CoroutineScope(dispatcher + viewModelJob))
    }

    protected fun setLaunchScope(launchScope: CoroutineScope) {
        this.launchScope = launchScope
    }

    /**
     * Refreshing is always reported as off, while loading is reported as off only when the
     * animation is enabled.
     */
    private fun stopLoading(hasLoadingAnimation: Boolean) {
        isRunning = false
        onRefreshingChanged(false)
        if (hasLoadingAnimation) onLoadingChanged(isRunning)
    }

    private fun updateLoading(hasLoadingAnimation: Boolean) {
        if (hasLoadingAnimation) onLoadingChanged(isRunning)
    }

    private fun getInitialState() = initialStateLazy.value

    fun getEffects(): Flow<Effect> {
        return effects
    }

    /**
     * The receiver is the current state, which may be null, and the lambda's result replaces the
     * state flow value.
     */
    fun reduceState(reduce: State?.() -> State) {
        val newState = getState().reduce()
        stateFlow.value = newState
    }

    fun getState(): State? {
        return stateFlow.value
    }

    protected fun getDispatcher(): CoroutineDispatcher {
        return dispatcher
    }

    protected fun getLaunchScope(): CoroutineScope {
        return launchScope
    }

    fun getEffectChannel(): Channel<Effect> {
        return effectChannel
    }

    fun getEventFlow(): MutableSharedFlow<Event> {
        return eventFlow
    }

    fun getStateFlow(): MutableStateFlow<State?> {
        return stateFlow
    }

    protected var isRunning: Boolean
        get() = running
        set(value) {
            running = value
        }

    fun emitEvent(event: Event) {
        getLaunchScope().launch(dispatcher) {
            getEventFlow().emit(event)
        }
    }

    /**
     * The builder runs at once on the caller's thread, and the returned job stays suspended until
     * a collector receives the effect.
     */
    protected fun sendEffect(builder: () -> Effect): Job {
        val effectValue = builder()
        return getLaunchScope().launch(dispatcher) {
            getEffectChannel().send(effectValue)
        }
    }


    override fun onCleared() {
        super.onCleared()
        getLaunchScope().cancel()
    }

    // Runs onThread in the background, reporting the loading state before and after it.
    fun launchWithLoading(
        isRunning: Boolean = true,
        hasLoadingAnimation: Boolean = true,
        onThread: suspend () -> Unit,
    ): Job {
        // The parameter shadows the property; when it is false, the flag is left as it is and the
        // launched job below does nothing.
        if (isRunning) this.isRunning = isRunning
        // This runs on Dispatchers.Default rather than the constructor dispatcher, so the loading
        // callbacks and onThread are called there too.
        return getLaunchScope().launch(Dispatchers.Default) {
            if (isRunning) {
                updateLoading(hasLoadingAnimation)
                onThread()
                stopLoading(hasLoadingAnimation)
            }
        }
    }

}
