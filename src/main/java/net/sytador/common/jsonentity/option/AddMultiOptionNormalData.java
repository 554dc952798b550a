package net.sytador.common.jsonentity.option;

/**
 * One chosen normal option: the option's name, the chosen entry's number, its price as text from
 * Double.toString and its client value.
 */
class AddMultiOptionNormalData {
    private String selName;
    private String selNo;
    private String selPrice;
    private String setClientValue;

    AddMultiOptionNormalData(String selName, String selNo, String selPrice, String setClientValue) {
        this.selName = selName;
        this.selNo = selNo;
        this.selPrice = selPrice;
        this.setClientValue = setClientValue;
    }

    public String getSelName() {
        return selName;
    }

    public String getSelNo() {
        return selNo;
    }

    public String getSelPrice() {
        return selPrice;
    }

    public String getSetClientValue() {
        return setClientValue;
    }
}
