/*
 * Builds the request for adding a multi-option item. Most setters append to the field instead of
 * replacing it, so callers feed one segment per option and get one joined string. Separators come
 * in two ways: callers add a "$$" prefix themselves, except setSelValueT, which inserts "$$" on
 * its own. A new instance is needed for each send because the accumulated text never shrinks,
 * except through resetSelValueT.
 */
package net.sytador.common.jsonentity.option;

import android.text.TextUtils;

public class AddMultiOptionData {

    /**
     * Starts true so a product with no text options passes the completeness check.
     * setAddMultiTextOptionData lowers it when an entry is left empty.
     */
    private boolean isTextOptionFull = true;

    private String qty;
    private String couponNo;
    private String inventorySeqNo;
    private String inventoryInfoName;
    private String inventoryInfoValue;
    private String inventoryInfoText;
    private String inventoryInfoPrice;
    private String selInfoName;
    private String selInfoValue;
    private String selInfoPrice;
    private String selInfoText;

    private String selNoT;
    private String selNameT;
    private String selValueT;

    /**
     * Returns only addValue when nothing is stored yet (null or ""). Otherwise it concatenates
     * with no separator of its own. Example: the stored value is "Red" and the call is ("Red",
     * "$$L"), which gives "Red$$L".
     */
    public String getAddMultiOptionStringParams(String rootValue, String addValue) {
        return TextUtils.isEmpty(rootValue) ? addValue : (rootValue + addValue);
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getInventoryInfoName() {
        return inventoryInfoName;
    }

    public String getInventoryInfoPrice() {
        return inventoryInfoPrice;
    }

    public String getInventoryInfoText() {
        return inventoryInfoText;
    }

    public String getInventoryInfoValue() {
        return inventoryInfoValue;
    }

    public String getInventorySeqNo() {
        return inventorySeqNo;
    }

    /**
     * Falls back to "1" when the quantity is null or empty, so a new instance built with a null
     * quantity still reports one item.
     */
    public String getQty() {
        return TextUtils.isEmpty(qty) ? "1" : qty;
    }

    public String getSelInfoName() {
        return selInfoName;
    }

    public String getSelInfoPrice() {
        return selInfoPrice;
    }

    public String getSelInfoText() {
        return selInfoText;
    }

    public String getSelInfoValue() {
        return selInfoValue;
    }

    public String getSelNameT() {
        return selNameT;
    }

    public String getSelNoT() {
        return selNoT;
    }

    public String getSelValueT() {
        return selValueT;
    }

    public boolean isTextOptionFull() {
        return isTextOptionFull;
    }

    /**
     * Empties the joined text values so the next series of setSelValueT calls starts fresh rather
     * than appending to old input.
     */
    public void resetSelValueT() {
        this.selValueT = "";
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setInventoryInfoName(String inventoryInfoName) {
        this.inventoryInfoName = getAddMultiOptionStringParams(this.inventoryInfoName, inventoryInfoName);
    }

    /**
     * Replaces the value instead of appending. The caller builds the full "$$"-joined price string
     * before calling this once.
     */
    public void setInventoryInfoPrice(String inventoryInfoPrice) {
        this.inventoryInfoPrice = inventoryInfoPrice;
    }

    public void setInventoryInfoText(String inventoryInfoText) {
        this.inventoryInfoText = getAddMultiOptionStringParams(this.inventoryInfoText, inventoryInfoText);
    }

    public void setInventoryInfoValue(String inventoryInfoValue) {
        this.inventoryInfoValue = getAddMultiOptionStringParams(this.inventoryInfoValue,inventoryInfoValue);
    }

    /**
     * Replaces the value, so after a loop over levels only the last sequence number is kept.
     */
    public void setInventorySeqNo(String inventorySeqNo) {
        this.inventorySeqNo = inventorySeqNo;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setSelInfoName(String selInfoName) {
        this.selInfoName = getAddMultiOptionStringParams(this.selInfoName, selInfoName);
    }

    public void setSelInfoPrice(String selInfoPrice) {
        this.selInfoPrice = getAddMultiOptionStringParams(this.selInfoPrice, selInfoPrice);
    }

    public void setSelInfoText(String selInfoText) {
        this.selInfoText = getAddMultiOptionStringParams(this.selInfoText, selInfoText);
    }

    public void setSelInfoValue(String selInfoValue) {
        this.selInfoValue = getAddMultiOptionStringParams(this.selInfoValue, selInfoValue);
    }

    public void setSelNameT(String selNameT) {
        this.selNameT = getAddMultiOptionStringParams(this.selNameT, selNameT);
    }

    public void setSelNoT(String selNoT) {
        this.selNoT = getAddMultiOptionStringParams(this.selNoT, selNoT);
    }

    /**
     * Unlike the other appending setters, this one adds the "$$" between values itself, so callers
     * pass bare values. Example: "x" then "y" gives "x$$y"; a first call with the field empty
     * stores "x" unchanged.
     */
    public void setSelValueT(String selValueT) {
        if (!TextUtils.isEmpty(this.selValueT)) {
            selValueT = this.selValueT + "$$" + selValueT;
        }
        this.selValueT = selValueT;
    }

    public void setTextOptionFull(boolean textOptionFull) {
        isTextOptionFull = textOptionFull;
    }
}
