/*
 * Carries filter state: the names, numbers and list positions for three category levels, coupon,
 * shipping and brand results, a search string, the CategorysList being browsed, and popup data.
 * Each field sits behind an unchecked getter and setter. clone() is shallow, so a copy and its
 * source share the same lists, map and category list.
 */
package net.sytador.common.module.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytador.common.data.models.module.CategorysList;

// 카테고리와 팝업에 관련된 모든 변수들은 이곳에 관리하자
public class FilterTempData implements Serializable, Cloneable {

    /**
     * Names and numbers for the three levels start as empty strings, so an unset level reads as ""
     * rather than null.
     */
    private String lCategoryNm = "";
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
     * searchIn starts empty and is changed only through setSearchIn.
     */
    private String searchIn = "";

    // categorys 최상단 행 (category list)
    private CategorysList categorys;
    /**
     * llPos, mlPos and slPos start at -1, outside any zero-based index, until set. They are stored
     * apart from the name and number fields, so updating a position leaves the matching name and
     * number unchanged.
     */
    private int llPos = -1;
    private int mlPos = -1;
    private int slPos = -1;

    /**
     * These lists are public and also have accessors, so both routes read and replace the same
     * field; the getters hand out the live list.
     */
    public List<String> shippingArr = new ArrayList<>();
    public List<String> brandArr = new ArrayList<>();

    private List<String> filterPopupYn = new ArrayList<>();
    /**
     * This map has no initialiser, so getFilterPopupHashYn returns null until a map is set.
     */
    private HashMap<String, Integer> filterPopupHashYn;


    /**
     * clone stays protected, so it can be called only from this package or a subclass. super.clone
     * copies references, so categorys, shippingArr, brandArr, filterPopupYn and the map are shared
     * with the source.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public int getLlPos() {
        return llPos;
    }

    public void setLlPos(int llPos) {
        this.llPos = llPos;
    }

    public int getMlPos() {
        return mlPos;
    }

    public void setMlPos(int mlPos) {
        this.mlPos = mlPos;
    }

    public int getSlPos() {
        return slPos;
    }

    public void setSlPos(int slPos) {
        this.slPos = slPos;
    }


    public CategorysList getCategorys() {
        return categorys;
    }

    /**
     * Stores the given list by reference; categorys is null until this is called.
     */
    public void setCategorys(CategorysList categorys) {
        this.categorys = categorys;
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
