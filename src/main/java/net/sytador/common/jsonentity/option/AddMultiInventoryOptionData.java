/*
 * Holds one chosen inventory level as five strings: sequence number, parent selection name,
 * selected value, text and price. The constructor is the only place that sets them, and the
 * getters read them back.
 */
package net.sytador.common.jsonentity.option;

class AddMultiInventoryOptionData {
    private String seqNo;
    private String selName;
    private String selValue;
    private String setText;
    private String selPrice;

    /**
     * Takes the price already turned into a string by the caller. For example,
     * OptionViewDataManager passes Double.toString of the detail price, so 1000 arrives as
     * "1000.0".
     */
    AddMultiInventoryOptionData(String seqNo, String selName, String selValue, String setText, String selPrice) {
        this.seqNo = seqNo;
        this.selName = selName;
        this.selValue = selValue;
        this.setText = setText;
        this.selPrice = selPrice;
    }

    public String getSelName() {
        return selName;
    }

    public String getSelPrice() {
        return selPrice;
    }

    public String getSelValue() {
        return selValue;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getSetText() {
        return setText;
    }
}
