package video.content

import U7.J_2
import U7.L_2

class MapStateStore : ValueStore {
    private val flow = L_2.a(mapOf<Any?, Boolean>())

    override suspend fun update(value: Any?, removed: Boolean) {
        // A new map is emitted each time. Removal keeps the key mapped to false, which contains
        // treats as absent.
        val map = flow.value.toMutableMap()
        map[value] = !removed
        flow.emit(map)
    }

    override fun contains(value: Any?): Boolean {
        return flow.value[value] == true
    }

    override fun getFlow(): J_2<*> = flow

    override fun clear() {
        flow.value = mapOf()
    }
}
