/*
 * Mutable aggregate for a filter view holding a CategorysList, CategorysListData lists for brand
 * and shipping_from, a CouponInfo list and a FilterToggle. Beside the data sit four Check flags
 * and two More flags, all false until a setter changes them. Setting a data field never changes a
 * flag, and setting a flag never changes a data field.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterData implements Serializable, Cloneable{

    private CategorysList categorys;
    private ArrayList<CategorysListData> brand, shipping_from;
    private ArrayList<CouponInfo> coupon;
    /**
     * Has a getter but no setter, so it gets a value only through reflective deserialization or by
     * being copied in clone.
     */
    private FilterToggle filter_toggle;

    /**
     * These flags are neither annotated nor transient, so Gson reads and writes them under their
     * field names like the data fields.
     */
    private boolean isCategoryCheck = false;
    private boolean isCouponCheck = false;
    private boolean isShippingCheck = false;
    private boolean isBrandCheck = false;

    private boolean isCategoryMore = false;
    private boolean isBrandMore = false;

    /**
     * Shallow copy: the six flags are copied, but categorys, the three lists and filter_toggle are
     * shared, so calling setCheck on an item in a shared list also changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public CategorysList getCategorys() {
        return categorys;
    }

    public void setCategorys(CategorysList categorys) {
        this.categorys = categorys;
    }

    public FilterToggle getFilter_toggle() {
        return filter_toggle;
    }

    public ArrayList<CouponInfo> getCoupon() {
        return coupon;
    }

    public void setCoupon(ArrayList<CouponInfo> coupon) {
        this.coupon = coupon;
    }

    public ArrayList<CategorysListData> getBrand() {
        return brand;
    }

    public void setBrand(ArrayList<CategorysListData> brand) {
        this.brand = brand;
    }

    public ArrayList<CategorysListData> getShipping_from() {
        return shipping_from;
    }

    public void setShipping_from(ArrayList<CategorysListData> shipping_from) {this.shipping_from = shipping_from;}


    public boolean isCategoryCheck() {
        return this.isCategoryCheck;
    }

    public void setCategoryCheck(boolean isCategoryCheck) {
        this.isCategoryCheck = isCategoryCheck;
    }

    public boolean isCouponCheck() {
        return this.isCouponCheck;
    }

    public void setCouponCheck(boolean isCouponCheck) {
        this.isCouponCheck = isCouponCheck;
    }

    public boolean isShippingCheck() {
        return this.isShippingCheck;
    }

    public void setShippingCheck(boolean isShippingCheck) {
        this.isShippingCheck = isShippingCheck;
    }

    public boolean isBrandCheck() {
        return this.isBrandCheck;
    }

    public void setBrandCheck(boolean isBrandCheck) {
        this.isBrandCheck = isBrandCheck;
    }

    public boolean isCategoryMore() {
        return this.isCategoryMore;
    }

    public void setCategoryMore(boolean isCategoryMore) {
        this.isCategoryMore = isCategoryMore;
    }

    public boolean isBrandMore() {
        return this.isBrandMore;
    }

    public void setBrandMore(boolean isBrandMore) {
        this.isBrandMore = isBrandMore;
    }

}
