/*
 * Holds the filter choices a user has registered: positions picked at three category levels, a
 * single coupon position, multi-select shipping and brand position lists, the matching names and
 * numbers, and two more-view flags. Every member is a plain field behind a getter and setter with
 * no checks, so callers must keep the position, name and number fields consistent themselves. The
 * class is Serializable, and clone() gives a shallow copy, so a copy and its source share the same
 * lists and map.
 */
package net.sytador.common.module.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterApplyData implements Serializable, Cloneable {

    // --category register position
    private int lCatePos = -1;
    /**
     * The category positions each start at -1, which is outside any zero-based list index, and
     * stay there until a setter stores a value; nothing here ties mCatePos or sCatePos to the
     * level above, so clearing a parent does not reset its children.
     */
    private int mCatePos = -1;
    private int sCatePos = -1;

    // --more coupon register position
    private int couponPos = -1;
    // --more shipping register position
    private ArrayList<Integer> shippingPos = new ArrayList<>();
    // --more brand register position
    private ArrayList<Integer> brandPos = new ArrayList<>();


    // registered result
    private String lCategoryNm = "";
    /**
     * Each category level keeps its name and its number as separate strings that start empty, so
     * an unset level reads as "" rather than null.
     */
    private String lCategoryNo = "";
    private String mCategoryNm = "";
    private String mCategoryNo = "";

    private String sCategoryNm = "";
    private String sCategoryNo = "";

    // registered coupon result
    private String couponNm = "";
    private String couponNo = "";
    // registered shipping result
    private String shippingNm = "";
    // registered brand result
    private String brandNm = "";

    /**
     * searchIn starts empty and changes only through setSearchIn.
     */
    private String searchIn = "";

    // is more view start
    private boolean isCategoryMore = false;
    private boolean isBrandMore = false;

    /**
     * shippingArr and brandArr are public and also have getters and setters, so a direct
     * assignment and setShippingArr replace the same field. The getters return the live list, so
     * adding to it changes this object.
     */
    public List<String> shippingArr = new ArrayList<>();
    public List<String> brandArr = new ArrayList<>();


    private List<String> filterPopupYn = new ArrayList<>();
    /**
     * filterPopupHashYn has no initialiser, so getFilterPopupHashYn returns null until
     * setFilterPopupHashYn is called, and callers must check before reading from it.
     */
    private HashMap<String, Integer> filterPopupHashYn;


    /**
     * Object.clone copies each field as it stands. Ints and booleans become independent, but
     * shippingPos, brandPos, shippingArr, brandArr, filterPopupYn and the map are the same
     * instances in both objects. For example, adding 3 to the clone's brandPos also adds 3 to the
     * original's. Implementing Cloneable is what lets super.clone return rather than throw.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getlCatePos() {
        return lCatePos;
    }

    public void setlCatePos(int lCatePos) {
        this.lCatePos = lCatePos;
    }

    public int getmCatePos() {
        return mCatePos;
    }

    public void setmCatePos(int mCatePos) {
        this.mCatePos = mCatePos;
    }

    public int getsCatePos() {
        return sCatePos;
    }

    public void setsCatePos(int sCatePos) {
        this.sCatePos = sCatePos;
    }

    public int getCouponPos() {
        return couponPos;
    }

    public void setCouponPos(int couponPos) {
        this.couponPos = couponPos;
    }

    public ArrayList<Integer> getShippingPos() {
        return shippingPos;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes are seen
     * here; passing null makes getShippingPos return null.
     */
    public void setShippingPos(ArrayList<Integer> shippingPos) {
        this.shippingPos = shippingPos;
    }

    public ArrayList<Integer> getBrandPos() {
        return brandPos;
    }

    public void setBrandPos(ArrayList<Integer> brandPos) {
        this.brandPos = brandPos;
    }

    public String getlCategoryNm() {
        return lCategoryNm;
    }

    public void setlCategoryNm(String lCategoryNm) {
        this.lCategoryNm = lCategoryNm;
    }

    public String getlCategoryNo() {
        return lCategoryNo;
    }

    public void setlCategoryNo(String lCategoryNo) {
        this.lCategoryNo = lCategoryNo;
    }

    public String getmCategoryNm() {
        return mCategoryNm;
    }

    public void setmCategoryNm(String mCategoryNm) {
        this.mCategoryNm = mCategoryNm;
    }

    public String getmCategoryNo() {
        return mCategoryNo;
    }

    public void setmCategoryNo(String mCategoryNo) {
        this.mCategoryNo = mCategoryNo;
    }

    public String getsCategoryNm() {
        return sCategoryNm;
    }

    public void setsCategoryNm(String sCategoryNm) {
        this.sCategoryNm = sCategoryNm;
    }

    public String getsCategoryNo() {
        return sCategoryNo;
    }

    public void setsCategoryNo(String sCategoryNo) {
        this.sCategoryNo = sCategoryNo;
    }

    public String getCouponNm() {
        return couponNm;
    }

    public void setCouponNm(String couponNm) {
        this.couponNm = couponNm;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getShippingNm() {
        return shippingNm;
    }

    public void setShippingNm(String shippingNm) {
        this.shippingNm = shippingNm;
    }

    public String getBrandNm() {
        return brandNm;
    }

    public void setBrandNm(String brandNm) {
        this.brandNm = brandNm;
    }

    public String getSearchIn() {
        return searchIn;
    }

    public void setSearchIn(String searchIn) {
        this.searchIn = searchIn;
    }

    public boolean isCategoryMore() {
        return isCategoryMore;
    }

    /**
     * The setters for the more-view flags drop the "is" prefix from the field name.
     */
    public void setCategoryMore(boolean categoryMore) {
        this.isCategoryMore = categoryMore;
    }

    public boolean isBrandMore() {
        return isBrandMore;
    }

    public void setBrandMore(boolean brandMore) {
        this.isBrandMore = brandMore;
    }

    public List<String> getShippingArr() {
        return shippingArr;
    }

    public void setShippingArr(List<String> shippingArr) {
        this.shippingArr = shippingArr;
    }

    public List<String> getBrandArr() {
        return brandArr;
    }

    public void setBrandArr(List<String> brandArr) {
        this.brandArr = brandArr;
    }

    public List<String> getFilterPopupYn() {
        return filterPopupYn;
    }

    public void setFilterPopupYn(List<String> filterPopupYn) {
        this.filterPopupYn = filterPopupYn;
    }

    public HashMap<String, Integer> getFilterPopupHashYn() {
        return filterPopupHashYn;
    }

    public void setFilterPopupHashYn(HashMap<String, Integer> filterPopupHashYn) {
        this.filterPopupHashYn = filterPopupHashYn;
    }
}
