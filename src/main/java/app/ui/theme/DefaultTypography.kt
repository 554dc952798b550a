package app.ui.theme

/**
 * Keeps every Typographies default. GoodsPriceTypography overrides goodsPrice.
 */
class DefaultTypography : Typographies()
