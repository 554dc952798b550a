/*
 * Describes one coupon as Gson decodes it: names, prices, dates, flags and sort order all arrive
 * as Strings, and the getters return them unchanged. The only field with no JSON key annotation is
 * posType, an int set through setPosType. No method parses, compares or combines values, so checks
 * such as whether a coupon is usable or selected have to be made by the code that reads these
 * strings.
 */
package net.sytador.common.data.models.option;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OptionCouponData implements Serializable {

    @SerializedName("coupon_name")
    private String coupon_name;

    @SerializedName("dc_master_seqno")
    private String dc_master_seqno;

    @SerializedName("price")
    private String price;

    @SerializedName("date_str")
    private String date_str;

    @SerializedName("use_yn")
    private String use_yn;

    @SerializedName("coupon_no")
    private String coupon_no;

    @SerializedName("condition_str")
    private String condition_str;

    @SerializedName("device_kind")
    private String device_kind;

    /**
     * selected is a String, not a boolean. It holds whatever the JSON sends, and nothing here maps
     * it to true or false.
     */
    @SerializedName("selected")
    private String selected;

    /**
     * The Java name differs from the JSON key. The annotation alone decides decoding, so changing
     * its value stops this color from being read.
     */
    @SerializedName("coupon_name_color")
    private String couponNameColor;

    @SerializedName("usable_end_dt")
    private String usableEndDt;

    /**
     * sortNo is kept as text, so sorting on it directly compares characters: "10" sorts before
     * "9".
     */
    @SerializedName("sort_no")
    private String sortNo;

    /**
     * possible_price_str and possible_price are read from two separate keys. Neither is derived
     * from the other, so they differ whenever the response sends different values.
     */
    @SerializedName("possible_price_str")
    private String possible_price_str;

    @SerializedName("possible_price")
    private String possible_price;

    private int posType;

    public String getCondition_str() {
        return condition_str;
    }

    public String getCouponNameColor() {
        return couponNameColor;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getDc_master_seqno() {
        return dc_master_seqno;
    }

    public String getDevice_kind() {
        return device_kind;
    }

    public int getPosType() {
        return posType;
    }

    public String getPossible_price() {
        return possible_price;
    }

    public String getPossible_price_str() {
        return possible_price_str;
    }

    public String getPrice() {
        return price;
    }

    public String getSelected() {
        return selected;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getUsableEndDt() {
        return usableEndDt;
    }

    public String getUse_yn() {
        return use_yn;
    }

    public void setCondition_str(String condition_str) {
        this.condition_str = condition_str;
    }

    public void setCouponNameColor(String couponNameColor) {
        this.couponNameColor = couponNameColor;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public void setDc_master_seqno(String dc_master_seqno) {
        this.dc_master_seqno = dc_master_seqno;
    }

    public void setDevice_kind(String device_kind) {
        this.device_kind = device_kind;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public void setPossible_price(String possible_price) {
        this.possible_price = possible_price;
    }

    public void setPossible_price_str(String possible_price_str) {
        this.possible_price_str = possible_price_str;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setUsableEndDt(String usableEndDt) {
        this.usableEndDt = usableEndDt;
    }

    public void setUse_yn(String use_yn) {
        this.use_yn = use_yn;
    }
}
