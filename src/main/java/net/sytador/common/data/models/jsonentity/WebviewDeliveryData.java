/*
 * Mutable model of delivery information under the snake_case JSON keys given in @SerializedName:
 * fee strings, a name, a group number, a qty_yn string, and two lists. The lists hold
 * WebviewDeliveryRegionData and WebviewDeliveryDetailData entries. Getters return the stored lists
 * themselves and setters keep the caller's list, so changing a list through either side changes
 * this object. Java serialization of the object needs every list element to be serializable as
 * well, and both element classes implement Serializable.
 */
package net.sytador.common.data.models.jsonentity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class WebviewDeliveryData implements Serializable {

    @SerializedName("delivery_fee")
    private String delivery_fee;

    @SerializedName("calc_fee")
    private String calc_fee;

    @SerializedName("transc_nm")
    private String transc_nm;

    /**
     * Stays null when the JSON has no delivery_region key, while an empty JSON array gives an
     * empty list.
     */
    @SerializedName("delivery_region")
    private ArrayList<WebviewDeliveryRegionData> delivery_region;

    @SerializedName("description")
    private ArrayList<WebviewDeliveryDetailData> description;

    @SerializedName("delivery_group_no")
    private String delivery_group_no;

    @SerializedName("qty_yn")
    private String qty_yn;

    public String getDelivery_fee() {
        return delivery_fee;
    }


    public String getCalc_fee() {
        return calc_fee;
    }


    public String getTransc_nm() {
        return transc_nm;
    }


    public ArrayList<WebviewDeliveryRegionData> getDelivery_region() {
        return delivery_region;
    }


    public ArrayList<WebviewDeliveryDetailData> getDescription() {
        return description;
    }


    public String getDelivery_group_no() {
        return delivery_group_no;
    }


    public String getQty_yn() {
        return qty_yn;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setCalc_fee(String calc_fee) {
        this.calc_fee = calc_fee;
    }

    public void setTransc_nm(String transc_nm) {
        this.transc_nm = transc_nm;
    }

    public void setDelivery_region(ArrayList<WebviewDeliveryRegionData> delivery_region) {
        this.delivery_region = delivery_region;
    }

    public void setDescription(ArrayList<WebviewDeliveryDetailData> description) {
        this.description = description;
    }

    public void setDelivery_group_no(String delivery_group_no) {
        this.delivery_group_no = delivery_group_no;
    }

    public void setQty_yn(String qty_yn) {
        this.qty_yn = qty_yn;
    }
}
