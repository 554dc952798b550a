package analytics2;

import java.util.List;

import serialization.SerializedField;

/**
 * Fields are filled by their serialized names. value stays a string and must hold a whole number,
 * since the logger parses it with Integer.parseInt.
 */
public class PurchaseData {
    @SerializedField("click")
    private String clickAction;

    @SerializedField("currency")
    private String currency;

    @SerializedField("transaction_id")
    private String transactionId;

    @SerializedField("value")
    private String value;

    @SerializedField("items")
    private List<WebEventItem> items;

    public String getClickAction() {
        return clickAction;
    }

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
