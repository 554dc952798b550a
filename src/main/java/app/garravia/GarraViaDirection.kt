package app.garravia

/** How a row of coupon labels is laid out: stacked, in one line, or wrapping as space allows. */
enum class GarraViaDirection {
    VERTICAL,
    HORIZONTAL,
    FLEXIBLE
}
