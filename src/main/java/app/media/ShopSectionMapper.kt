package app.media

/**
 * Runs blocks of work on a thread of its own choosing; MainThreadRunner runs them on the main looper.
 */
interface ShopSectionMapper {
    fun post(block: () -> Unit)
}
