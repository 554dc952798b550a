package net.sytador.common.jsonentity;

import android.text.TextUtils;

import o4.c_2;

/**
 * Deal entry. Every field holds the raw string as received, and the getters below turn flags and
 * numbers into typed values with defaults.
 */
public class MobileAppDealItem {

    @c_2("PREMIER_YN") private String premierYn; // Y or N
    @c_2("GD_NO") private String gdNo;
    @c_2("GD_NM") private String gdNm;
    @c_2("BRAND_NM") private String brandName;
    @c_2("MAKER_NM") private String makerName;
    @c_2("CTG") private String ctg;
    @c_2("RETAIL_PRICE") private String retailPrice;
    @c_2("CAL_SELL_PRICE") private String calSellPrice;                              //세일가
    @c_2("SELL_PRICE") private String sellPrice;
    @c_2("DISCOUNT_PRICE") private String discountPrice;                             //할인금액
    @c_2("DISCOUNT_RATE") private String discountRate;
    @c_2("DELIVERY_FEE") private String deliveryFee;
    @c_2("CAL_SOLD_OUT_YN") private String calSoldOutYn;
    @c_2("DAY_CONTR_CNT") private String dayCount;
    @c_2("WEEK_CONTR_CNT") private String weekCount;
    @c_2("MONTH_CONTR_CNT") private String monthCount;
    @c_2("DISPLAY_SDATE") private String displaySDate;
    @c_2("DISPLAY_EDATE") private String displayEDate;
    @c_2("CAL_DEAL_PRICE") private String calDealPrice;

    @c_2("LINK_URL") private String linkUrl;
    @c_2("REDIRECT_URL") private String redirectUrl;

    @c_2("IMG_CONTENTS_NO") private String imageContentsNo;
    @c_2("S_IMG_URL") private String sImageUrl;
    @c_2("M_IMG_URL") private String mImageUrl;
    @c_2("L_IMG_URL") private String lImageUrl;
    @c_2("M_S_IMG_URL") private String msImageUrl;
    @c_2("S_S_IMG_URL") private String ssImageUrl;
    @c_2("L_S_IMG_URL") private String lsImageUrl;

    @c_2("M2_IMG_URL") private String m2ImageUrl;
    @c_2("M2_S_IMG_URL") private String m2sImageUrl;
    @c_2("M3_IMG_URL") private String m3ImageUrl;
    @c_2("M3_S_IMG_URL") private String m3sImageUrl;
    @c_2("M4_IMG_URL") private String m4ImageUrl;
    @c_2("M4_S_IMG_URL") private String m4sImageUrl;

    @c_2("MOBILE_STICKER_IMG_URL") private String mobileStickerImgUrl;
    @c_2("GROUP_PRICE") private String groupPrice;
    @c_2("GROUP_LIMITED_OFFER_YN") private String groupLimitedOfferYN;
    @c_2("GROUP_DEALS_ON_YN") private String groupDealsOnYN;
    @c_2("GROUP_PRICE_NOW_QTY") private String groupPriceNowQty;                   // 공동구매 현재 참여 인원수
    @c_2("GROUP_PRICE_MIN_QTY") private String groupPriceMinQty;                    // 공동구매 허용 최소수량
    @c_2("GROUP_PRICE_MAX_QTY") private String groupPriceMaxQty;

    @c_2("TIME_SALE_DISCOUNT_PRICE") private String timeSaledicountPrice;
    @c_2("TIME_SALE_END_DT") private String timeSaleEndDate;
    @c_2("TIME_SALE_LIMIT_REMAIN_CNT") private String timeSaleLimitRemainCount;

    @c_2("GDLC_CD") private String gdlcCd;
    @c_2("GDMC_CD") private String gdmcCd;
    @c_2("GDSC_CD") private String gdscCd;
    @c_2("FINAL_PRICE") private String finalPrice;
    @c_2("GD_TYPE") private String gdType;
    @c_2("SOLD_CNT") private String soldCount;
    @c_2("DELIVERY_FLAG") private String deliveryFlag;

    @c_2("RECOMMEND_CNT") private String recommendCount;
    @c_2("RECOMMEND_RATE") private String recommendRate;
    @c_2("GOODS_AVG_POINT") private String goodsAvgPoint;
    @c_2("REVIEW_CNT") private String reviewCount;
    @c_2("PRE_REVIEW_CNT") private String preReviewCount;

    @c_2("BASIS_TYPE") private String basisType;
    @c_2("BASIS_MONEY") private String basisMoney;

    @c_2("TIME_SALE_TIME_ZONE") private String timeSaleTimeZone;
    @c_2("TIME_SALE_START_DT") private String timeSaleStartDate;  // 타임세일 시작일
    @c_2("TIME_SALE_TIME_ZONE_START_DT") private String timeSaleTimeZoneStart;     // 타임세일 시작시간
    @c_2("TIME_SALE_TIME_ZONE_END_DT") private String timeSaleTimeZoneEnd;         // 타임세일 종료시간
    @c_2("TIME_SALE_LIMIT_CNT") private String timeSaleLimitCount;

    @c_2("PROMOTION_TYPE") private String promotionType;

    @c_2("ADULT_GOODS_YN") private String adultGoodsYN;    // 성인 상품 여부 Y,N

    @c_2("TOTAL_CNT") private String totalCount;
    @c_2("TOTAL_PAGE") private String totalPage;
    @c_2("PRIORITY") private String priority;

    @c_2("SELLER_COUPON_YN") private String sellerCouponYN;

    @c_2("SHIP_FROM_NATION_CODE") private String shipFromNationCode;

    public String getCalDealPrice() {
        return calDealPrice;
    }

    // 성인상품
    public boolean getAdultGoodsYN() {
        // True only for an exact uppercase "Y". "y", "N", empty or null all read as false.
        return "Y".equals(adultGoodsYN);
    }

    public boolean isSoldOut() {
        // Same rule: only an exact "Y" marks the item sold out, and a missing flag means in stock.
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

    public String getCalDiscountPrice() {
        return calDiscountPrice;
    }

    /**
     * The getter above reads this field even though it is declared further down; field order does
     * not matter in Java.
     */
    @c_2("CAL_DISCOUNT_PRICE") private String calDiscountPrice;
    @c_2("CAL_DISCOUNT_RATE") private String calDiscountRate;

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

    public String getRedirectLinkUrl() {
        // A non-empty redirect URL wins. A null or "" redirect falls back to linkUrl, which may
        // itself be null.
        return !TextUtils.isEmpty(redirectUrl) ? redirectUrl : linkUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getShipFromNationCode() {
        return shipFromNationCode;
    }

    public int getReviewCount() {
        // Null or empty gives 0. Any other text must be a plain integer, otherwise
        // Integer.parseInt throws NumberFormatException, for example on "1,234" or "3.0".
        return !TextUtils.isEmpty(reviewCount) ? Integer.parseInt(reviewCount) : 0;
    }

    public int getPreReviewCount() {
        return !TextUtils.isEmpty(preReviewCount) ? Integer.parseInt(preReviewCount) : 0;
    }

    public double getRetailPrice() {
        // Null or empty gives 0.0. Text such as "19.90" parses to 19.9, while non-numeric text
        // throws NumberFormatException.
        return !TextUtils.isEmpty(retailPrice) ? Double.parseDouble(retailPrice) : 0.0;
    }

    public double getSellPrice() {
        return !TextUtils.isEmpty(sellPrice) ? Double.parseDouble(sellPrice) : 0.0;
    }

    public double getDiscountPrice() {
        return !TextUtils.isEmpty(discountPrice) ? Double.parseDouble(discountPrice) : 0.0;
    }

    public double getFinalPrice() {
        // A missing final price also returns 0.0, so 0.0 alone cannot tell a zero price from an
        // absent one.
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

    public int getTimeSaleLimitRemainCount() {
        return !TextUtils.isEmpty(timeSaleLimitRemainCount) ? Integer.parseInt(timeSaleLimitRemainCount) : 0;
    }

    public int getGroupPriceMaxQty() {
        // All three group quantities read 0 when absent, so a 0 limit and a missing limit look the
        // same to callers.
        return !TextUtils.isEmpty(groupPriceMaxQty) ?  Integer.parseInt(groupPriceMaxQty) : 0;
    }

    public int getGroupPriceNowQty() {
        return !TextUtils.isEmpty(groupPriceNowQty) ? Integer.parseInt(groupPriceNowQty) : 0;
    }

    public int getGroupPriceMinQty() {
        return !TextUtils.isEmpty(groupPriceMinQty) ? Integer.parseInt(groupPriceMinQty) : 0;
    }

    public int getPriority() {
        // A missing priority reads as 0, the same as an explicit "0".
        return  !TextUtils.isEmpty(priority) ? Integer.parseInt(priority) : 0;
    }
}
