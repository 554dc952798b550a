/*
 * Models event types as three singleton kinds plus free-form custom ones, converting to and from
 * strings; parse matches the input against each singleton's lowercase class name, e.g.
 * "clicktype", and otherwise wraps it in CustomType.
 */
package app.state

sealed class EventType2 {
    companion object {
        fun parse(typeString: String): EventType2 {
            val state = EventType2::class.sealedSubclasses.find {
                it.objectInstance?.toString() == typeString
            }
            return state?.objectInstance ?: CustomType(typeString)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        // Same class plus same string form means equal, so two CustomType values with one type are
        // equal, but CustomType("clicktype") never equals ClickType.
        return toString() == other.toString()
    }

    override fun hashCode(): Int {
        return 31 * javaClass.hashCode() + toString().hashCode()
    }

    override fun toString(): String {
        return if (this is CustomType) {
            this.type
        } else {
            this.javaClass.simpleName.lowercase()
        }
    }

    object ClickType : EventType2()
    object ViewType : EventType2()
    object ImpressionType : EventType2()
    class CustomType(val type: String) : EventType2()
}
