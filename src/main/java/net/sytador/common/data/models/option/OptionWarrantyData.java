/*
 * Holds one option or warranty entry as read from JSON by Gson. Nine fields are bound to the
 * snake_case keys named in their SerializedName annotations, and the isOpen flag is kept beside
 * them for local state. Getters and setters only read and write the fields; nothing is validated
 * or derived. Because the class is Serializable, a whole entry, isOpen included, can be passed
 * through Java serialization.
 */
package net.sytador.common.data.models.option;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OptionWarrantyData implements Serializable {

    @SerializedName("rel_group_code")
    private String rel_group_code;

    @SerializedName("rel_gd_no")
    private String rel_gd_no;

    @SerializedName("gd_nm")
    private String gd_nm;

    @SerializedName("disp_gd_nm")
    private String disp_gd_nm;

    @SerializedName("rel_type_code")
    private String rel_type_code;

    /**
     * Declared int, so a key missing from the JSON leaves 0, which cannot be told apart from a
     * real zero price. A value with a fraction does not fit an int and makes Gson fail the parse.
     */
    @SerializedName("goods_min_sell_price")
    private int goods_min_sell_price;

    @SerializedName("price_view_type")
    private String price_view_type;

    /**
     * Also an int, with the same 0-when-absent rule as goods_min_sell_price.
     */
    @SerializedName("min_sell_price")
    private int min_sell_price;

    /**
     * Kept as a String even though the name ends in _no, so leading zeros or non-digit text
     * survive as received; an absent key leaves null.
     */
    @SerializedName("text_option_no")
    private String text_option_no;


    /**
     * The only field without a SerializedName annotation; it starts false and changes only through setOpen.
     */
    private boolean isOpen = false;

    public String getRel_group_code() {
        return rel_group_code;
    }

    public void setRel_group_code(String rel_group_code) {
        this.rel_group_code = rel_group_code;
    }

    public String getRel_gd_no() {
        return rel_gd_no;
    }

    public void setRel_gd_no(String rel_gd_no) {
        this.rel_gd_no = rel_gd_no;
    }

    public String getGd_nm() {
        return gd_nm;
    }

    public void setGd_nm(String gd_nm) {
        this.gd_nm = gd_nm;
    }

    public String getDisp_gd_nm() {
        return disp_gd_nm;
    }

    public void setDisp_gd_nm(String disp_gd_nm) {
        this.disp_gd_nm = disp_gd_nm;
    }

    public String getRel_type_code() {
        return rel_type_code;
    }

    public void setRel_type_code(String rel_type_code) {
        this.rel_type_code = rel_type_code;
    }

    public int getGoods_min_sell_price() {
        return goods_min_sell_price;
    }

    public void setGoods_min_sell_price(int goods_min_sell_price) {
        this.goods_min_sell_price = goods_min_sell_price;
    }

    public String getPrice_view_type() {
        return price_view_type;
    }

    public void setPrice_view_type(String price_view_type) {
        this.price_view_type = price_view_type;
    }

    public int getMin_sell_price() {
        return min_sell_price;
    }

    public void setMin_sell_price(int min_sell_price) {
        this.min_sell_price = min_sell_price;
    }

    public String getText_option_no() {
        return text_option_no;
    }

    public void setText_option_no(String text_option_no) {
        this.text_option_no = text_option_no;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
