package net.sytador.common.jsonentity;

import android.text.TextUtils;

import java.io.Serializable;

import o4.c_2;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape
 * and field changes alter it.
 */
public class ShareInfoData implements Serializable {
    @c_2("title") private String title;
    @c_2("url") private String url;
    @c_2("image") private String image;
    @c_2("final_text") private String finalText;
    @c_2("open_page_type") private String openPageType;
    @c_2("seller_type") private String sellerType;
    @c_2("final_price") private String finalPrice;
    @c_2("curator_affiliate_reward") private String curatorAffiliateReward;
    @c_2("rewards_info_text") private String rewardsInfoText;
    @c_2("shoppingtalk_affiliate") private String shoppingtalkAffiliate;
    @c_2("share_affiliate") private String shareAffiliate;
    @c_2("customer_grade") private String customerGrade;
    @c_2("customer_grade_point") private String customerGradePoint;
    @c_2("available_curator_register") private String availableCuratorRegister;
    @c_2("price_show_yn") private String priceShowYn;

    public String getCustomerGrade() {
        return customerGrade;
    }

    public String getCustomerGradePoint() {
        return customerGradePoint;
    }

    public boolean isAvailableCuratorRegister() {
        if(!TextUtils.isEmpty(availableCuratorRegister)) {
            // Case-insensitive match on "true": "TRUE" or "True" pass. Null, empty, "Y" or "1"
            // give false.
            return "true".equals(availableCuratorRegister.toLowerCase());
        }

        return false;
    }

    public boolean isPriceShow() {
        // Only an exact uppercase "Y" shows the price. Null or "y" hides it.
        return "Y".equals(priceShowYn);
    }

    public String getOpenPageType() {
        if (TextUtils.isEmpty(openPageType)) {
            // Null or empty falls back to page type "2". Any other value passes through unchecked.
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

    public Double getFinalPrice() {
        // The boxed Double is never null here: a missing value gives 0.0 and non-numeric text
        // throws NumberFormatException.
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
