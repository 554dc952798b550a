/*
 * Tracks which values are present in a StateFlow of maps; each update emits a modified copy, so
 * collectors receive a new state.
 */
package video.content

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MapStateStore : ValueStore {
    private val flow = MutableStateFlow(mapOf<Any?, Boolean>())

    override suspend fun update(value: Any?, removed: Boolean) {
        val map = flow.value.toMutableMap()
        // Removed values remain as false entries, read as absent.
        map[value] = !removed
        flow.emit(map)
    }

    override fun contains(value: Any?): Boolean {
        return flow.value[value] == true
    }

    override fun getFlow(): StateFlow<*> = flow

    override fun clear() {
        flow.value = mapOf()
    }
}
