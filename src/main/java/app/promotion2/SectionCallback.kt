package app.promotion2

/**
 * Told when the promotion banner of a section moves to another page, so its holder's position can
 * be kept with the list (PelraDorViewModel stores it in its local cache).
 */
interface SectionCallback {
    fun onPromotionPositionChanged(position: Int)
}
