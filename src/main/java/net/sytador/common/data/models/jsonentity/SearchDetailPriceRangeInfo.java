/*
 * Gson model pairing a currency string with a list of integer price values. Its setters let either
 * value be replaced after parsing.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDetailPriceRangeInfo {

    @SerializedName("currency")
    private String currency;

    @SerializedName("price_range_list")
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
