package video.content

import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps which values are currently marked (for example the video items that are playing) and
 * publishes the state as a flow for the views to collect.
 */
interface ValueStore {
    suspend fun update(value: Any?, removed: Boolean)

    fun contains(value: Any?): Boolean

    fun getFlow(): StateFlow<*>

    fun clear()
}
