/*
 * Gson model for search option settings. It holds whether the price and category filters are used,
 * the price bounds, a banner image and link, whether the brand area opens, and a list of category
 * code and name pairs in CategoryValue.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.List;

public class SearchExtendOption {

    @SerializedName("IS_USE_PRICE")
    private String isUsePrice;

    @SerializedName("PRICE_MIN")
    private String priceMin;

    @SerializedName("PRICE_MAX")
    private String priceMax;

    @SerializedName("IS_USE_CATEGORY")
    private String isUseCategory;

    @SerializedName("SEARCH_BANNER_IMG")
    private String bannerImg;

    @SerializedName("SEARCH_BANNER_CONNECT_URL")
    private String bannerUrl;

    @SerializedName("BRAND_SEARCH_AREA_OPEN")
    private String brandSearchAreaOpen;

    @SerializedName("CATEGORY_SEARCH_VALUE")
    private List<CategoryValue> categoryValues;

    public String getIsUsePrice() {
        return isUsePrice;
    }

    public String getPriceMin() {
        // Never returns null: a missing or empty bound becomes the empty string, so callers can
        // use it directly as text.
        return !TextUtils.isEmpty(priceMin) ? priceMin : "";
    }

    public String getPriceMax() {
        return !TextUtils.isEmpty(priceMax) ? priceMax : "";
    }

    public String getIsUseCategory() {
        return isUseCategory;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerConnectUrl() {
        return bannerUrl;
    }

    public boolean isBrandSearchAreaOpen() {
        // Compared to "true" ignoring case, so True or TRUE open the brand area and anything else,
        // null included, does not.
        return "true".equalsIgnoreCase(brandSearchAreaOpen);
    }

    public List<CategoryValue> getCategoryValues() {
        return categoryValues;
    }

    /**
     * One category option from CATEGORY_SEARCH_VALUE, made of a code and a display name.
     */
    public static class CategoryValue {

        @SerializedName("Code")
        private String code;

        @SerializedName("Name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
