/*
 * Share details for a shared page, read from JSON and kept as raw strings. Implements
 * Serializable, so an instance can travel inside an Android Intent or Bundle. Most getters return
 * the raw text unchanged. Four of them apply rules. Curator registration is true when the text is
 * "true" in any letter case. Price display needs an exact "Y". A missing open page type defaults
 * to "2". The final price is parsed to a Double, with 0.0 when empty.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so default Java serialization can write the whole object.
 */
public class ShareInfoData implements Serializable {
    @SerializedName("title") private String title;
    @SerializedName("url") private String url;
    @SerializedName("image") private String image;
    @SerializedName("final_text") private String finalText;
    @SerializedName("open_page_type") private String openPageType;
    @SerializedName("seller_type") private String sellerType;
    @SerializedName("final_price") private String finalPrice;
    @SerializedName("curator_affiliate_reward") private String curatorAffiliateReward;
    @SerializedName("rewards_info_text") private String rewardsInfoText;
    @SerializedName("shoppingtalk_affiliate") private String shoppingtalkAffiliate;
    @SerializedName("share_affiliate") private String shareAffiliate;
    @SerializedName("customer_grade") private String customerGrade;
    @SerializedName("customer_grade_point") private String customerGradePoint;
    @SerializedName("available_curator_register") private String availableCuratorRegister;
    @SerializedName("price_show_yn") private String priceShowYn;

    public String getCustomerGrade() {
        return customerGrade;
    }

    public String getCustomerGradePoint() {
        return customerGradePoint;
    }

    /**
     * The emptiness check comes first so that toLowerCase is never called on null. After that the
     * match ignores case: "TRUE" and "True" give true, while "yes" or "1" give false.
     */
    public boolean isAvailableCuratorRegister() {
        if(!TextUtils.isEmpty(availableCuratorRegister)) {
            return "true".equals(availableCuratorRegister.toLowerCase());
        }

        return false;
    }

    /**
     * Case-sensitive, unlike isAvailableCuratorRegister: only "Y" shows the price, and "y" or a
     * missing value hides it.
     */
    public boolean isPriceShow() {
        return "Y".equals(priceShowYn);
    }

    public String getOpenPageType() {
        // Null or empty open_page_type falls back to "2"; any other text, even whitespace, is
        // returned as sent.
        if (TextUtils.isEmpty(openPageType)) {
            return "2";
        }

        return openPageType;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getFinalText() {
        return finalText;
    }

    public String getSellerType() {
        return sellerType;
    }

    /**
     * Returns a boxed Double that is never null, 0.0 when the text is empty; non-numeric text
     * throws NumberFormatException.
     */
    public Double getFinalPrice() {
        return !TextUtils.isEmpty(finalPrice) ? Double.parseDouble(finalPrice) : 0.0;
    }

    public String getCuratorAffiliateReward() {
        return curatorAffiliateReward;
    }

    public String getShoppingtalkAffiliate() {
        return shoppingtalkAffiliate;
    }

    public String getTitle() {
        return title;
    }

    public String getRewardsInfoText() {
        return rewardsInfoText;
    }

    public String getShareAffiliate() {
        return shareAffiliate;
    }
}
