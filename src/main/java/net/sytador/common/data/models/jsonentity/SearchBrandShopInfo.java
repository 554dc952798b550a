/*
 * Gson model for one brand shop in a search response. Text fields are exposed as they are, numeric
 * strings are turned into ints, and Y/N flags are turned into booleans.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class SearchBrandShopInfo{

    @SerializedName("BRAND_NM")
    private String brandNm;
    @SerializedName("BRAND_NO")
    private String brandNo;
    @SerializedName("BRAND_SCALE")
    private String brandScale;
    @SerializedName("BRAND_URL")
    private String brandUrl;
    @SerializedName("COUPON_YN")
    private String couponYn; // Y or N
    @SerializedName("DESCRIPTION")
    private String description;
    @SerializedName("LOGO_IMAGE")
    private String logoImage;
    @SerializedName("TOTAL_COUNT")
    private String totalCount;

    @SerializedName("SHOW_SHOPPING_TALK_YN")
    private String showShoppingYn;

    public String getBrandNm() {
        return brandNm;
    }

    public int getBrandNo() {
        // The brand number arrives as text. Null or empty gives 0 and non-numeric text throws
        // NumberFormatException, so a missing number cannot be told apart from 0.
        return !TextUtils.isEmpty(brandNo) ? Integer.parseInt(brandNo) : 0;
    }

    public String getBrandScale() {
        return brandScale;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoImage() {
        return logoImage;
    }

    /**
     * Uses the same parsing for TOTAL_COUNT: "40" gives 40 and an absent value gives 0.
     */
    public int getTotalCount() {
        return !TextUtils.isEmpty(totalCount) ? Integer.parseInt(totalCount) : 0;
    }

    public boolean isCoupon() {
        // The check is case-sensitive: only Y gives true, while lowercase y and null give false.
        return "Y".equals(couponYn);
    }

    public boolean isShowShopping() {
        // Reads the SHOW_SHOPPING_TALK_YN flag with the same exact Y comparison.
        return "Y".equals(showShoppingYn);
    }
}
