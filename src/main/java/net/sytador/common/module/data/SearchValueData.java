/*
 * Collects search and filter parameters, mostly as string fields, with lists for brand and
 * shipping origin and a LensFilterRequest, each behind a plain getter and setter. Most text fields
 * start as empty strings, while brand, shipping_from, lens_filter and brand_no start as null, so
 * readers must treat both empty and null as unset. toString builds a one-line bracketed listing of
 * most fields.
 */
package net.sytador.common.module.data;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.StringJoiner;

import net.sytador.common.data.models.module.LensFilterRequest;

public class SearchValueData implements Serializable {

    private String category = "";
    private String partial_match = "";
    /**
     * min_price and max_price are held as strings; nothing here parses them or checks that the
     * minimum is not above the maximum.
     */
    private String min_price = "";
    private String ctg = "";
    private String filter_type = "";
    private String filter_no = "";
    private String styleCode = "";
    private String coupon_label = "";
    private String qm_ctg = "";

    private String weltenor_yn = "";
    private String cpm_no = "";

    /**
     * lens_filter has no initialiser and is null until setLensFilter is called.
     */
    private LensFilterRequest lens_filter;

    /**
     * brand and shipping_from start null, and their setters store the caller's list by reference
     * rather than copying it.
     */
    private List<String> brand;
    private List<String> shipping_from;

    private String free_shipping = "";
    private String search_keyword = "";
    private String search_subKeyword = "";
    private String coupon = "";
    private String research_yn = "";
    private String max_price = "";
    private String promotion_yn = "";

    private String related_bg_color = "";

    private String review_score = "";
    private String official_shop = "";

    @Nullable
    private String guarantee = "";

    /**
     * brand_no has no initialiser, so getBrandNo returns null until it is set.
     */
    private String brand_no;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPartial_match() {
        return partial_match;
    }

    public void setPartial_match(String partial_match) {
        this.partial_match = partial_match;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public List<String> getBrand() {
        return brand;
    }

    public void setBrand(List<String> brand) {
        this.brand = brand;
    }

    public String getCtg() {
        return ctg;
    }

    public void setCtg(String ctg) {
        this.ctg = ctg;
    }

    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    /**
     * The accessor is named FilterNo while the field keeps the snake_case name filter_no; the same
     * split applies to lensFilter and brandNo.
     */
    public String getFilterNo() {
        return filter_no;
    }

    public void setFilterNo(String filter_no) {
        this.filter_no = filter_no;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getCoupon_label() {
        return coupon_label;
    }

    public void setCoupon_label(String coupon_label) {
        this.coupon_label = coupon_label;
    }

    public String getQm_ctg() {
        return qm_ctg;
    }

    public void setQm_ctg(String qm_ctg) {
        this.qm_ctg = qm_ctg;
    }

    public String getWeltenor_yn() {
        return weltenor_yn;
    }

    public void setWeltenor_yn(String weltenor_yn) {
        this.weltenor_yn = weltenor_yn;
    }

    public String getCpm_no() {
        return cpm_no;
    }

    public void setCpm_no(String cpm_no) {
        this.cpm_no = cpm_no;
    }

    public LensFilterRequest getLensFilter() {
        return lens_filter;
    }

    public void setLensFilter(LensFilterRequest lensFilter) {
        this.lens_filter = lensFilter;
    }

    public String getFree_shipping() {
        return free_shipping;
    }

    public void setFree_shipping(String free_shipping) {
        this.free_shipping = free_shipping;
    }

    public String getSearch_keyword() {
        return search_keyword;
    }

    public void setSearch_keyword(String search_keyword) {
        this.search_keyword = search_keyword;
    }

    public String getSearch_subKeyword() {
        return search_subKeyword;
    }

    public void setSearch_subKeyword(String search_subKeyword) {
        this.search_subKeyword = search_subKeyword;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getResearch_yn() {
        return research_yn;
    }

    public void setResearch_yn(String research_yn) {
        this.research_yn = research_yn;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public List<String> getShipping_from() {
        return shipping_from;
    }

    public void setShipping_from(List<String> shipping_from) {
        this.shipping_from = shipping_from;
    }

    public String getPromotion_yn() {
        return promotion_yn;
    }

    public void setPromotion_yn(String promotion_yn) {
        this.promotion_yn = promotion_yn;
    }

    public String getBrandNo() {
        return brand_no;
    }

    public void setBrandNo(String brand_no) {
        this.brand_no = brand_no;
    }

    public String getRelated_bg_color() {
        return related_bg_color;
    }

    public void setRelated_bg_color(String related_bg_color) {
        this.related_bg_color = related_bg_color;
    }

    public String getReview_score() {
        return review_score;
    }

    public void setReview_score(String review_score) {
        this.review_score = review_score;
    }

    public String getOfficial_shop() {
        return official_shop;
    }

    public void setOfficial_shop(String official_shop) {
        this.official_shop = official_shop;
    }

    @Nullable
    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(@Nullable String guarantee) {
        this.guarantee = guarantee;
    }

    @Override
    public String toString() {
        // StringJoiner puts ", " between entries and wraps them in the class's simple name plus
        // "[" and a closing "]". The output looks like SearchValueData[category="a",
        // partial_match="", ...]. Concatenation turns null into the text null, so an unset brand
        // prints as brand="null", and a set list prints its own toString, as in brand="[x, y]".
        // cpm_no, qm_ctg, guarantee and brand_no are not added, so their values never appear in
        // the output.
        return new StringJoiner(", ", SearchValueData.class.getSimpleName() + "[", "]")
                .add("category=\"" + category + "\"")
                .add("partial_match=\"" + partial_match + "\"")
                .add("min_price=\"" + min_price + "\"")
                .add("brand=\"" + brand + "\"")
                .add("free_shipping=\"" + free_shipping + "\"")
                .add("search_keyword=\"" + search_keyword + "\"")
                .add("search_subKeyword=\"" + search_subKeyword + "\"")
                .add("coupon=\"" + coupon + "\"")
                .add("research_yn=\"" + research_yn + "\"")
                .add("max_price=\"" + max_price + "\"")
                .add("ctg=\"" + ctg + "\"")
                .add("shipping_from=\"" + shipping_from + "\"")
                .add("promotion_yn=\"" + promotion_yn + "\"")
                .add("related_bg_color=\"" + related_bg_color + "\"")
                .add("review_score=\"" + review_score + "\"")
                .add("official_shop=\"" + official_shop + "\"")
                .add("filter_type=\"" + filter_type + "\"")
                .add("filter_no=\"" + filter_no + "\"")
                .add("styleCode=\"" + styleCode + "\"")
                .add("coupon_label=\"" + coupon_label + "\"")
                .add("weltenor_yn=\"" + weltenor_yn + "\"")
                .add("lens_filter=\"" + lens_filter + "\"")
                .toString();
    }
}
