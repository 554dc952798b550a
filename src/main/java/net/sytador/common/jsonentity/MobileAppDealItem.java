/*
 * One deal or product entry read from JSON, with each @SerializedName key mapped to a field that
 * keeps the raw value as a String. The getters turn that raw text into what callers use. Y/N flags
 * become booleans that are true only for "Y", and counts and prices are parsed to int or double,
 * with 0 when the text is null or empty. URLs and codes are returned unchanged. getRedirectLinkUrl
 * picks between the two link fields, preferring the redirect target when one is present.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MobileAppDealItem {

    /**
     * Read through getPremierYn, which treats only an exact uppercase "Y" as true, so "y", "N" or
     * a missing key all give false.
     */
    @SerializedName("PREMIER_YN") private String premierYn; // Y or N
    @SerializedName("GD_NO") private String gdNo;
    @SerializedName("GD_NM") private String gdNm;
    @SerializedName("BRAND_NM") private String brandName;
    @SerializedName("MAKER_NM") private String makerName;
    @SerializedName("CTG") private String ctg;
    @SerializedName("RETAIL_PRICE") private String retailPrice;
    /**
     * Kept as text and returned unparsed by getCalSellPrice, unlike sellPrice below, which is
     * parsed to a double.
     */
    @SerializedName("CAL_SELL_PRICE") private String calSellPrice;                              //세일가
    @SerializedName("SELL_PRICE") private String sellPrice;
    @SerializedName("DISCOUNT_PRICE") private String discountPrice;                             //할인금액
    @SerializedName("DISCOUNT_RATE") private String discountRate;
    @SerializedName("DELIVERY_FEE") private String deliveryFee;
    @SerializedName("CAL_SOLD_OUT_YN") private String calSoldOutYn;
    /**
     * These day, week and month counts are kept only as raw strings; no getter here parses them.
     */
    @SerializedName("DAY_CONTR_CNT") private String dayCount;
    @SerializedName("WEEK_CONTR_CNT") private String weekCount;
    @SerializedName("MONTH_CONTR_CNT") private String monthCount;
    @SerializedName("DISPLAY_SDATE") private String displaySDate;
    @SerializedName("DISPLAY_EDATE") private String displayEDate;
    @SerializedName("CAL_DEAL_PRICE") private String calDealPrice;

    @SerializedName("LINK_URL") private String linkUrl;
    @SerializedName("REDIRECT_URL") private String redirectUrl;

    @SerializedName("IMG_CONTENTS_NO") private String imageContentsNo;
    @SerializedName("S_IMG_URL") private String sImageUrl;
    @SerializedName("M_IMG_URL") private String mImageUrl;
    @SerializedName("L_IMG_URL") private String lImageUrl;
    @SerializedName("M_S_IMG_URL") private String msImageUrl;
    @SerializedName("S_S_IMG_URL") private String ssImageUrl;
    @SerializedName("L_S_IMG_URL") private String lsImageUrl;

    @SerializedName("M2_IMG_URL") private String m2ImageUrl;
    @SerializedName("M2_S_IMG_URL") private String m2sImageUrl;
    @SerializedName("M3_IMG_URL") private String m3ImageUrl;
    @SerializedName("M3_S_IMG_URL") private String m3sImageUrl;
    @SerializedName("M4_IMG_URL") private String m4ImageUrl;
    @SerializedName("M4_S_IMG_URL") private String m4sImageUrl;

    @SerializedName("MOBILE_STICKER_IMG_URL") private String mobileStickerImgUrl;
    @SerializedName("GROUP_PRICE") private String groupPrice;
    @SerializedName("GROUP_LIMITED_OFFER_YN") private String groupLimitedOfferYN;
    @SerializedName("GROUP_DEALS_ON_YN") private String groupDealsOnYN;
    @SerializedName("GROUP_PRICE_NOW_QTY") private String groupPriceNowQty;                   // 공동구매 현재 참여 인원수
    @SerializedName("GROUP_PRICE_MIN_QTY") private String groupPriceMinQty;                    // 공동구매 허용 최소수량
    @SerializedName("GROUP_PRICE_MAX_QTY") private String groupPriceMaxQty;

    /**
     * Parsed to a double by getTimeSaledicountPrice; a missing or empty value yields 0.0.
     */
    @SerializedName("TIME_SALE_DISCOUNT_PRICE") private String timeSaledicountPrice;
    @SerializedName("TIME_SALE_END_DT") private String timeSaleEndDate;
    @SerializedName("TIME_SALE_LIMIT_REMAIN_CNT") private String timeSaleLimitRemainCount;

    @SerializedName("GDLC_CD") private String gdlcCd;
    @SerializedName("GDMC_CD") private String gdmcCd;
    @SerializedName("GDSC_CD") private String gdscCd;
    @SerializedName("FINAL_PRICE") private String finalPrice;
    @SerializedName("GD_TYPE") private String gdType;
    @SerializedName("SOLD_CNT") private String soldCount;
    @SerializedName("DELIVERY_FLAG") private String deliveryFlag;

    @SerializedName("RECOMMEND_CNT") private String recommendCount;
    @SerializedName("RECOMMEND_RATE") private String recommendRate;
    @SerializedName("GOODS_AVG_POINT") private String goodsAvgPoint;
    @SerializedName("REVIEW_CNT") private String reviewCount;
    @SerializedName("PRE_REVIEW_CNT") private String preReviewCount;

    @SerializedName("BASIS_TYPE") private String basisType;
    @SerializedName("BASIS_MONEY") private String basisMoney;

    @SerializedName("TIME_SALE_TIME_ZONE") private String timeSaleTimeZone;
    @SerializedName("TIME_SALE_START_DT") private String timeSaleStartDate;  // 타임세일 시작일
    @SerializedName("TIME_SALE_TIME_ZONE_START_DT") private String timeSaleTimeZoneStart;     // 타임세일 시작시간
    @SerializedName("TIME_SALE_TIME_ZONE_END_DT") private String timeSaleTimeZoneEnd;         // 타임세일 종료시간
    @SerializedName("TIME_SALE_LIMIT_CNT") private String timeSaleLimitCount;

    @SerializedName("PROMOTION_TYPE") private String promotionType;

    @SerializedName("ADULT_GOODS_YN") private String adultGoodsYN;    // 성인 상품 여부 Y,N

    @SerializedName("TOTAL_CNT") private String totalCount;
    @SerializedName("TOTAL_PAGE") private String totalPage;
    @SerializedName("PRIORITY") private String priority;

    @SerializedName("SELLER_COUPON_YN") private String sellerCouponYN;

    @SerializedName("SHIP_FROM_NATION_CODE") private String shipFromNationCode;

    /**
     * Returned as the raw JSON text, so callers must parse or format it themselves.
     */
    public String getCalDealPrice() {
        return calDealPrice;
    }

    // 성인상품
    public boolean getAdultGoodsYN() {
        // Putting the constant first means a null field gives false instead of throwing; the match
        // is case-sensitive, so "y" also gives false.
        return "Y".equals(adultGoodsYN);
    }

    public boolean isSoldOut() {
        // Sold out only when CAL_SOLD_OUT_YN is exactly "Y"; null, "N" or any other text counts as
        // in stock.
        return ("Y").equals(calSoldOutYn);
    }

    public String getGdNo() {
        return gdNo;
    }

    public String getGdNm() {
        return gdNm;
    }

    public String getCalSellPrice() {
        return calSellPrice;
    }

    /**
     * The backing field is declared below the getters; declaration order affects neither Java nor
     * the JSON mapping.
     */
    public String getCalDiscountPrice() {
        return calDiscountPrice;
    }

    @SerializedName("CAL_DISCOUNT_PRICE") private String calDiscountPrice;
    @SerializedName("CAL_DISCOUNT_RATE") private String calDiscountRate;

    public String getGdType() {
        return gdType;
    }

    public boolean getPremierYn() {
        return "Y".equals(premierYn);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getM3ImageUrl() {
        return m3ImageUrl;
    }

    public String getM4ImageUrl() {
        return m4ImageUrl;
    }

    public String getMobileStickerImgUrl() {
        return mobileStickerImgUrl;
    }

    /**
     * Prefers redirectUrl whenever it is non-empty. For example, redirectUrl "" with linkUrl "a"
     * returns "a", while redirectUrl "b" with linkUrl "a" returns "b". If both are null, null is
     * returned.
     */
    public String getRedirectLinkUrl() {
        return !TextUtils.isEmpty(redirectUrl) ? redirectUrl : linkUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShipFromNationCode() {
        return shipFromNationCode;
    }

    /**
     * Only null or empty text falls back to 0; text that Integer.parseInt rejects, such as "12.0"
     * or "1,000", throws NumberFormatException.
     */
    public int getReviewCount() {
        return !TextUtils.isEmpty(reviewCount) ? Integer.parseInt(reviewCount) : 0;
    }

    public int getPreReviewCount() {
        return !TextUtils.isEmpty(preReviewCount) ? Integer.parseInt(preReviewCount) : 0;
    }

    /**
     * Double.parseDouble accepts decimals like "12900.5", while null or "" gives 0.0; non-numeric
     * text throws NumberFormatException.
     */
    public double getRetailPrice() {
        return !TextUtils.isEmpty(retailPrice) ? Double.parseDouble(retailPrice) : 0.0;
    }

    public double getSellPrice() {
        return !TextUtils.isEmpty(sellPrice) ? Double.parseDouble(sellPrice) : 0.0;
    }

    public double getDiscountPrice() {
        return !TextUtils.isEmpty(discountPrice) ? Double.parseDouble(discountPrice) : 0.0;
    }

    /**
     * Same parse-or-zero rule as the other price getters, so a missing FINAL_PRICE cannot be told
     * apart from a real price of 0.
     */
    public double getFinalPrice() {
        return !TextUtils.isEmpty(finalPrice) ? Double.parseDouble(finalPrice) : 0.0;
    }

    public double getDeliveryFee() {
        return !TextUtils.isEmpty(deliveryFee) ? Double.parseDouble(deliveryFee) : 0.0;
    }

    public int getSoldCount() {
        return !TextUtils.isEmpty(soldCount) ? Integer.parseInt(soldCount) : 0;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public double getTimeSaledicountPrice() {
        return !TextUtils.isEmpty(timeSaledicountPrice) ? Double.parseDouble(timeSaledicountPrice) : 0.0;
    }

    public String getTimeSaleEndDate() {
        return timeSaleEndDate;
    }

    /**
     * A missing remaining count reads as 0, the same value as a sold-through limit, so callers
     * cannot tell the two apart.
     */
    public int getTimeSaleLimitRemainCount() {
        return !TextUtils.isEmpty(timeSaleLimitRemainCount) ? Integer.parseInt(timeSaleLimitRemainCount) : 0;
    }

    /**
     * All three group-purchase quantities share the same rule: null or empty gives 0, and
     * non-integer text throws NumberFormatException.
     */
    public int getGroupPriceMaxQty() {
        return !TextUtils.isEmpty(groupPriceMaxQty) ?  Integer.parseInt(groupPriceMaxQty) : 0;
    }

    public int getGroupPriceNowQty() {
        return !TextUtils.isEmpty(groupPriceNowQty) ? Integer.parseInt(groupPriceNowQty) : 0;
    }

    public int getGroupPriceMinQty() {
        return !TextUtils.isEmpty(groupPriceMinQty) ? Integer.parseInt(groupPriceMinQty) : 0;
    }

    /**
     * A missing PRIORITY reads as 0, so entries without one compare equal to entries sent with
     * "0".
     */
    public int getPriority() {
        return  !TextUtils.isEmpty(priority) ? Integer.parseInt(priority) : 0;
    }
}
