package app.garravia

/**
 * How GarraViaListOriented lays out coupon labels: the first two stacked (VERTICAL) or side by
 * side (HORIZONTAL); FLEXIBLE wraps every label over as many lines as it needs.
 */
enum class GarraViaDirection {
    VERTICAL,
    HORIZONTAL,
    FLEXIBLE
}
