package net.sytador.common.views.option;

/**
 * The option drawer's calls into the goods page's scripts; the web screen that shows the page
 * runs each one as JavaScript.
 */
public interface JavascriptExecutor {

    void addMultiOption(String optionCode0, String optionCode1, String optionCode2, String optionCode3,
                        String optionCode4, String quantity, String optionCode5, String itemCode,
                        String deliveryTypeCode, String optionModifyGoods, String addMultioptionYn,
                        String priorityOrderFlag, String priorityOrderEndDate, String pickupYn);

    /** Adds the goods to the wish list (type "G" for goods). */
    void addWishOption(String gdNo, String type);

    /** The goods' wish state changed: "y" wished, anything else not. */
    void checkRelation(String gdNo, String isRelation);

    void getInventory(String goodsCode, String itemcode, String color, String size, String type);
}
