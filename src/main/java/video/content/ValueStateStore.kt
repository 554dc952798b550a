package video.content

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ValueStateStore : ValueStore {
    private val state = MutableStateFlow(null as Any?)

    // Holds a single value: removing the held value clears it, removing any other value is ignored
    override suspend fun update(value: Any?, removed: Boolean) {
        when {
            // The held value is re-emitted on add and cleared on removal. Any other value replaces
            // it only when added.
            state.value == value -> state.emit(if (removed) null else value)
            !removed -> state.emit(value)
        }
    }

    override fun contains(value: Any?): Boolean {
        // contains(null) is true while nothing is held, since clearing stores null.
        return state.value == value
    }

    override fun getFlow(): StateFlow<*> = state

    override fun clear() {
        state.value = null
    }
}
