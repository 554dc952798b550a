package app.ui.theme;

public final class DefaultTypography extends Typographies {
    /**
     * Keeps every Typographies default. GoodsPriceTypography overrides getGoodsPrice.
     */
    public DefaultTypography() {
        super(null, 1, null);
    }
}
