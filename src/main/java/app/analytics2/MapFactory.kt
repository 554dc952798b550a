package app.analytics2

import androidx.collection.ArrayMap

class MapFactory private constructor() {

    fun createMap(): MutableMap<String, String> = ArrayMap<String, String>()

    /**
     * Returns a new factory on each call, since the constructor is private.
     */
    companion object {
        @JvmStatic
        fun obtain(): MapFactory = MapFactory()

        /** The same, under the name a part of the callers use. */
        @JvmStatic
        fun getInstance(): MapFactory = obtain()
    }
}
