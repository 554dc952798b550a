package net.sytador.common.data.models.jsonentity;

import Z3.JsonName;

import java.util.List;

/**
 * Keys here are lowercase, unlike the other payloads.
 */
public class SearchDetailPriceRangeInfo {

    @JsonName("currency")
    private String currency;

    /**
     * Elements are boxed Integers, so unboxing a null element throws.
     */
    @JsonName("price_range_list")
    private List<Integer> priceList;

    public List<Integer> getPriceList() {
        return priceList;
    }

    public String getCurrency() {
        return currency;
    }

    public void setPriceList(List<Integer> priceList) {
        this.priceList = priceList;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
