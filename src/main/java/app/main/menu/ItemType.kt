package app.main.menu

/**
 * The counters of the member info card on the my page.
 */
enum class ItemType {
    COUPON,
    Q_POINT,
    Q_MONEY,
    Q_TOKEN,
    GIFT_CARD,
    Q_CASH
}
