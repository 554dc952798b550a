/*
 * Bundles the option screen data that Gson decodes: three lists of OptionInitData groups
 * (inventory, option and text option), a result string, and the nested GoodsData, MultiOptionData
 * and QtyData objects defined below. SelectedOptionData rows sit inside MultiOptionData, and
 * ChangeSelectedQty is a standalone shape with its own result, price and qty. Numeric values stay
 * Strings and are parsed only in a few getters, each falling back to a fixed value when the string
 * is null or empty. The warranty list has no @SerializedName and is given a setter instead.
 */
package net.sytador.common.data.models.option;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OptionViewData implements Serializable {

    /**
     * The three lists share the OptionInitData type but come from different keys. Each one is null
     * when its key is absent, and the getters return the lists themselves rather than copies.
     */
    @SerializedName("inventory")
    private ArrayList<OptionInitData> inventoryDataList;

    @SerializedName("option")
    private ArrayList<OptionInitData> optionDataList;

    @SerializedName("textoption")
    private ArrayList<OptionInitData> textOptionDataList;

    @SerializedName("result")
    private String result;

    @SerializedName("goods")
    private GoodsData goodsData;

    @SerializedName("multi_option_data")
    private MultiOptionData multiOptionData;

    @SerializedName("qty")
    private QtyData qtyData;

    private ArrayList<OptionWarrantyData> warrantyDataArrayList;

    public GoodsData getGoodsData() {
        return goodsData;
    }

    public ArrayList<OptionInitData> getInventoryDataList() {
        return inventoryDataList;
    }

    public MultiOptionData getMultiOptionData() {
        return multiOptionData;
    }

    public ArrayList<OptionInitData> getOptionDataList() {
        return optionDataList;
    }

    public QtyData getQtyData() {
        return qtyData;
    }

    public String getResult() {
        return result;
    }

    public ArrayList<OptionInitData> getTextOptionDataList() {
        return textOptionDataList;
    }

    public ArrayList<OptionWarrantyData> getWarrantyDataArrayList() {
        return warrantyDataArrayList;
    }

    public void setMultiOptionData(MultiOptionData multiOptionData) {
        this.multiOptionData = multiOptionData;
    }

    public void setQtyData(QtyData qtyData) {
        this.qtyData = qtyData;
    }

    public void setWarrantyDataArrayList(ArrayList<OptionWarrantyData> warrantyDataArrayList) {
        this.warrantyDataArrayList = warrantyDataArrayList;
    }

    /**
     * Has getters only, so its values come from deserialization alone. The JSON key option_id is
     * stored in a field named index.
     */
    public static class ChangeSelectedQty implements Serializable {

        @SerializedName("option_id")
        private String index;

        @SerializedName("price")
        private String price;

        @SerializedName("qty")
        private String qty;

        @SerializedName("result")
        private String result;

        /**
         * An empty or null option_id gives 0 and "12" gives 12; non-numeric text throws
         * NumberFormatException. Because 0 is also the fallback, a real id of 0 cannot be told
         * apart from a missing one.
         */
        public int getIndex() {
            return !TextUtils.isEmpty(index) ? Integer.parseInt(index) : 0;
        }

        public String getPrice() {
            return price;
        }

        public String getQty() {
            return qty;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Goods-level flags and texts, all kept as received Strings. Only the two order limit texts
     * have setters, so they are the only values callers can overwrite after decoding.
     */
    public static class GoodsData implements Serializable {

        @SerializedName("one_option_good")
        private String one_option_good;

        @SerializedName("gd_type")
        private String gdType;

        @SerializedName("button_msg")
        private String button_msg;

        @SerializedName("button_type")
        private String button_type;

        @SerializedName("order_limit1_text")
        private String order_limit1_text;

        @SerializedName("order_limit2_text")
        private String order_limit2_text;

        @SerializedName("is_medicine")
        private String is_medicine;                             // 의약품 여부

        /**
         * inventory_qty_open and is_medicine also exist on OptionDetailData, unannotated and with
         * setters; nothing in this class passes them across.
         */
        @SerializedName("inventory_qty_open")
        private String inventory_qty_open;                      // 재고수량 표시

        @SerializedName("warranty_use_yn")
        private String warranty_use_yn;                         // 품질보증제 여부

        @SerializedName("coupon_use_yn")
        private String coupon_use_yn;                         // 쿠폰 사용 여부

        /**
         * Holds a list of OptionMsgList entries, whereas SelectedOptionData keeps a single
         * OptionMsgList set through its own setter.
         */
        @SerializedName("option_msg_list")
        private ArrayList<OptionMsgList> option_msg_list;

        public String getButton_msg() {
            return button_msg;
        }

        public String getButton_type() {
            return button_type;
        }

        public String getCoupon_use_yn() {
            return coupon_use_yn;
        }

        public String getGdType() {
            return gdType;
        }

        public String getInventory_qty_open() {
            return inventory_qty_open;
        }

        public String getIs_medicine() {
            return is_medicine;
        }

        public String getOne_option_good() {
            return one_option_good;
        }

        public ArrayList<OptionMsgList> getOption_msg_list() {
            return option_msg_list;
        }

        public String getOrder_limit1_text() {
            return order_limit1_text;
        }

        public String getOrder_limit2_text() {
            return order_limit2_text;
        }

        public String getWarranty_use_yn() {
            return warranty_use_yn;
        }

        public void setOrder_limit1_text(String order_limit1_text) {
            this.order_limit1_text = order_limit1_text;
        }

        public void setOrder_limit2_text(String order_limit2_text) {
            this.order_limit2_text = order_limit2_text;
        }
    }

    /**
     * Summarises the current selections: a count, a total price, a display text and two lists of
     * SelectedOptionData read from selected_option_data and selected_warranty_data, which share
     * the same row type. Every field has a setter, so the summary can be replaced field by field
     * on the client.
     */
    public static class MultiOptionData implements Serializable {

        @SerializedName("result")
        private String result;

        @SerializedName("selected_option_cnt")
        private String selectedOptionCnt;

        @SerializedName("total_price")
        private String total_price;

        @SerializedName("selected_option_text")
        private String selectedOptionText;

        @SerializedName("selected_option_data")
        private ArrayList<SelectedOptionData> selectedOptionList;

        @SerializedName("selected_warranty_data")
        private ArrayList<SelectedOptionData> selectedWarrantyData;

        public String getResult() {
            return result;
        }

        /**
         * Parses the count on each call: "3" gives 3, null or empty gives 0, and non-numeric text
         * throws NumberFormatException.
         */
        public int getSelectedOptionCnt() {
            return !TextUtils.isEmpty(selectedOptionCnt) ? Integer.parseInt(selectedOptionCnt) : 0;
        }

        public ArrayList<SelectedOptionData> getSelectedOptionList() {
            return selectedOptionList;
        }

        public String getSelectedOptionText() {
            return selectedOptionText;
        }

        public ArrayList<SelectedOptionData> getSelectedWarrantyData() {
            return selectedWarrantyData;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSelectedOptionCnt(String selectedOptionCnt) {
            this.selectedOptionCnt = selectedOptionCnt;
        }

        public void setSelectedOptionList(ArrayList<SelectedOptionData> selectedOptionList) {
            this.selectedOptionList = selectedOptionList;
        }

        public void setSelectedOptionText(String selectedOptionText) {
            this.selectedOptionText = selectedOptionText;
        }

        public void setSelectedWarrantyData(ArrayList<SelectedOptionData> selectedWarrantyData) {
            this.selectedWarrantyData = selectedWarrantyData;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }

    /**
     * Quantity settings as received; there are no setters, so decoding alone fills them.
     */
    public static class QtyData implements Serializable {

        @SerializedName("current_qty")
        private String currentQty;

        @SerializedName("enable_qty_change")
        private String enableQtyChange;

        @SerializedName("purchase_limit_text")
        private String purchaseLimitText;

        @SerializedName("purchase_unit")
        private String purchaseUnit;

        /**
         * Returns the string "1" when current_qty is null or empty, so callers always get a
         * non-empty quantity string: "" becomes "1" and "4" stays "4". No number check is done, so
         * non-numeric text passes through unchanged.
         */
        public String getCurrentQty() {
            return !TextUtils.isEmpty(currentQty) ? currentQty : "1";
        }

        public String getEnableQtyChange() {
            return enableQtyChange;
        }

        public String getPurchaseLimitText() {
            return purchaseLimitText;
        }

        /**
         * Unlike getCurrentQty, this parses to an int and falls back to 0, not 1, for an empty
         * value; "10" gives 10.
         */
        public int getPurchaseUnit() {
            return !TextUtils.isEmpty(purchaseUnit) ? Integer.parseInt(purchaseUnit) : 0;
        }
    }

    public static class SelectedOptionData implements Serializable {

        @SerializedName("index")
        private String index;

        /**
         * The explicit 0 matches the int default, and the value stays 0 until setMainItemCnt runs.
         */
        private int mainItemCnt = 0;

        private int posType;

        @SerializedName("sel_no")
        private String selNo;

        @SerializedName("price")
        private String price;

        @SerializedName("qty")
        private String qty;

        @SerializedName("disp_sel_txt")
        private String dispSelText;

        private String one_option_good;

        private String button_type;

        private String order_limit1_text;

        private String order_limit2_text;

        private String warranty_use_yn;

        @SerializedName("coupon_use_yn")
        @Nullable
        private String coupon_use_yn;

        @SerializedName("coupon_dc_price")
        private String coupon_dc_price;

        @SerializedName("inventory_no")
        private String inventory_no;

        /**
         * A plain int, so it is 0 when never set, unlike QtyData.getPurchaseUnit, which parses a
         * string.
         */
        private int purchase_unit;

        private OptionMsgList optionMsgList;

        /**
         * textOpNo and textOpValue have getters but no setters, so only decoding fills them.
         */
        @SerializedName("text_op_no")
        private String textOpNo;

        @SerializedName("text_op_value")
        private String textOpValue;

        @SerializedName("guarantee_text")
        @Nullable
        private String guaranteeText;

        @SerializedName("guarantee_text_color")
        @Nullable
        private String guaranteeTextColor;

        /**
         * These guarantee fields use the same four JSON keys as the guarantee fields in
         * OptionDetailData and, like those, are exposed through getters only.
         */
        @SerializedName("guarantee_image_url")
        @Nullable
        private String guaranteeImageUrl;

        @SerializedName("guarantee_image_url_dark")
        @Nullable
        private String guaranteeImageUrlDark;

        public String getButton_type() {
            return button_type;
        }

        public String getCoupon_dc_price() {
            return coupon_dc_price;
        }

        public String getCoupon_use_yn() {
            return coupon_use_yn;
        }

        public String getDispSelText() {
            return dispSelText;
        }

        @Nullable
        public String getGuaranteeImageUrl() {
            return guaranteeImageUrl;
        }

        @Nullable
        public String getGuaranteeImageUrlDark() {
            return guaranteeImageUrlDark;
        }

        @Nullable
        public String getGuaranteeTextColor() {
            return guaranteeTextColor;
        }

        @Nullable
        public String getGuaranteeText() {
            return guaranteeText;
        }

        /**
         * Parses the same way as ChangeSelectedQty.getIndex: "2" gives 2, null or empty gives 0,
         * and non-numeric text throws. setIndex stores the raw string, so a bad value fails here
         * when read, not when set.
         */
        public int getIndex() {
            return !TextUtils.isEmpty(index) ? Integer.parseInt(index) : 0;
        }

        public String getInventory_no() {
            return inventory_no;
        }

        public int getMainItemCnt() {
            return mainItemCnt;
        }

        public String getOne_option_good() {
            return one_option_good;
        }

        public OptionMsgList getOptionMsgList() {
            return optionMsgList;
        }

        public String getOrder_limit1_text() {
            return order_limit1_text;
        }

        public String getOrder_limit2_text() {
            return order_limit2_text;
        }

        public int getPosType() {
            return posType;
        }

        public String getPrice() {
            return price;
        }

        public int getPurchase_unit() {
            return purchase_unit;
        }

        public String getQty() {
            return qty;
        }

        public String getSelNo() {
            return selNo;
        }

        public String getTextOpNo() {
            return textOpNo;
        }

        public String getTextOpValue() {
            return textOpValue;
        }

        public String getWarranty_use_yn() {
            return warranty_use_yn;
        }

        public void setButton_type(String button_type) {
            this.button_type = button_type;
        }

        public void setCoupon_dc_price(String coupon_dc_price) {
            this.coupon_dc_price = coupon_dc_price;
        }

        public void setCoupon_use_yn(String coupon_use_yn) {
            this.coupon_use_yn = coupon_use_yn;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setMainItemCnt(int mainItemCnt) {
            this.mainItemCnt = mainItemCnt;
        }

        public void setOne_option_good(String one_option_good) {
            this.one_option_good = one_option_good;
        }

        public void setOptionMsgList(OptionMsgList optionMsgList) {
            this.optionMsgList = optionMsgList;
        }

        public void setOrder_limit1_text(String order_limit1_text) {
            this.order_limit1_text = order_limit1_text;
        }

        public void setOrder_limit2_text(String order_limit2_text) {
            this.order_limit2_text = order_limit2_text;
        }

        public void setPosType(int posType) {
            this.posType = posType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPurchase_unit(int purchase_unit) {
            this.purchase_unit = purchase_unit;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setWarranty_use_yn(String warranty_use_yn) {
            this.warranty_use_yn = warranty_use_yn;
        }
    }
}
