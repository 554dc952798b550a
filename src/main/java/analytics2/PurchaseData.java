/*
 * Purchase payload mapped by Gson through the SerializedName keys and read by logPurchaseEvent,
 * where the string amounts are parsed to int.
 */
package analytics2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PurchaseData {
    @SerializedName("click")
    private String clickAction;

    @SerializedName("currency")
    private String currency;

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("value")
    private String value;

    @SerializedName("items")
    private List<WebEventItem> items;

    public String getClickAction() {
        return clickAction;
    }

    /**
     * Returns a raw List, which logPurchaseEvent reads as WebEventItem entries.
     */
    public List getItems() {
        return items;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getValue() {
        return value;
    }

}
