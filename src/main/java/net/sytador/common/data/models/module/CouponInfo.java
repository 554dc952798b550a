/*
 * Mutable coupon record filled from snake_case JSON keys through @SerializedName, plus an isCheck
 * selection flag that carries no annotation. Because isCheck is neither annotated nor transient,
 * Gson maps it to a key named isCheck when reading and also writes it out when serializing.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Coupon에 대한 정보를 담은 class
 */
public class CouponInfo implements Serializable, Cloneable {

    @SerializedName("coupon_no")
    private String couponNo;

    @SerializedName("coupon_name")
    private String couponName;

    /**
     * Declared as int, so a missing key leaves 0, and a fractional JSON value such as 12.5 makes
     * Gson's parse fail.
     */
    @SerializedName("cost_result")
    private int costResult;

    @SerializedName("cost_unit")
    private String costUnit;

    @SerializedName("shop_title")
    private String shopTitle;

    @SerializedName("seller_coupon_yn")
    private String sellerCouponYn;

    private boolean isCheck = false;

    /**
     * Every field is a String, an int or a boolean, so after this shallow copy a setter such as
     * setCheck on the clone leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCostResult() {
        return costResult;
    }

    public void setCostResult(int costResult) {
        this.costResult = costResult;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getSellerCouponYn() {
        return sellerCouponYn;
    }

    public void setSellerCouponYn(String sellerCouponYn) {
        this.sellerCouponYn = sellerCouponYn;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
