package net.sytador.common.module.viewmodel;

/**
 * The two text appearances of a price tooltip row (see TooltipStyles): one for the row's label,
 * one for its amount.
 */
public final class TooltipStyle {
    private final int titleAppearance;
    private final int priceAppearance;

    public TooltipStyle(int titleAppearance, int priceAppearance) {
        this.titleAppearance = titleAppearance;
        this.priceAppearance = priceAppearance;
    }

    public int getTitleAppearance() {
        return titleAppearance;
    }

    public int getPriceAppearance() {
        return priceAppearance;
    }
}
