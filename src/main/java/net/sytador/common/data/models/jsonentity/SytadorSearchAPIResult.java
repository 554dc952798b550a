/*
 * Holds one search result item parsed by Gson, together with the paging counts sent alongside it.
 * Most JSON values are kept as public String fields. Typed getters convert them on demand: numeric
 * getters parse the text and return 0 when it is empty, or -1 for the final price. Flag getters
 * test for the exact value "Y". isOpen combines opTime, the device clock and timeToInt to decide
 * whether the current time falls inside the item's daily operating window. getName picks a product
 * name according to the device language.
 */
package net.sytador.common.data.models.jsonentity;

import logging.Logger;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util3.DateUtil;

import net.sytador.common.library.utils.QUtils;

import com.google.gson.annotations.SerializedName;

public class SytadorSearchAPIResult {
    @SerializedName("TOTAL_CNT")
    public String totalCnt;
    @SerializedName("TOTAL_PAGE")
    public String totalPage;
    @SerializedName("WISHLIST_CNT")
    public String wishCount;
    @SerializedName("GD_NO")
    public String gdNo;
    @SerializedName("GD_NM")
    public String gdNm;
    @SerializedName("GD_NM_EN")
    public String nameEN;
    @SerializedName("GD_NM_ID")
    public String nameID;
    @SerializedName("GD_NM_JA")
    public String nameJA;
    @SerializedName("GD_NM_KO")
    public String nameKO;
    @SerializedName("GD_NM_MS")
    public String nameMS;
    @SerializedName("GD_NM_ZH")
    public String nameZH;
    @SerializedName("GD_NM_ZH_CN")
    public String nameZH_CN;
    @SerializedName("GD_NM_ZH_HK")
    public String nameZH_HK;
    @SerializedName("GD_NM_ZH_TW")
    public String nameZH_TW;
    @SerializedName("ALCOHOL_AGE_CHECK_YN")
    public String alcoholAgeCheckYn;
    @SerializedName("LINK_URL")
    public String linkUrl;
    @SerializedName("REDIRECT_URL")
    public String redirectUrl;
    @SerializedName("REVIEW_CNT")
    public String reviewCnt;
    @SerializedName("PRE_REVIEW_CNT")
    public String preReviewCnt;
    @SerializedName("FELLOW_CNT")
    public String followCnt;
    @SerializedName("RECOMMEND_CNT")
    public String recommendCnt;
    @SerializedName("SHOPPING_TALK_CNT")
    public String shoppingTalkCnt;
    @SerializedName("DELIVERY_FLAG")
    public String deliveryFlag;																			/* 무료배송 : Y */
    @SerializedName("QX_DELIVERY_YN")
    public String quickDelivery;																			/* qx딜리버리: Y */
    @SerializedName("DELIVERY_FEE")
    public String deleveryFee;
    @SerializedName("M_S_IMG_URL")
    public String mSImageUrl;
    @SerializedName("M2_S_IMG_URL")
    public String m2SImageUrl;
    @SerializedName("M3_S_IMG_URL")
    public String m3SImageUrl;
    @SerializedName("M4_S_IMG_URL")
    public String m4SImageUrl;
    @SerializedName("L_S_IMG_URL")
    public String largeSImageUrl;
    @SerializedName("S_S_IMG_URL")
    public String sSImageUrl;
    @SerializedName("DISPLAY_SDATE")
    public String displaySDate;
    @SerializedName("DISPLAY_EDATE")
    public String displayEDate;
    @SerializedName("RECOMMEND_RATE")
    public String recommendRate;
    @SerializedName("GLOBAL_YN")
    public String globalYn;
    @SerializedName("SHIP_FROM_NATION")
    public String shipFromNation;
    @SerializedName("SHIP_FROM_NATION_CODE")
    public String shipFromNationCode;
    /**
     * The key "SHIPPING_AVG_DT" is stored here as qsFlag, and getQsFlag returns it unchanged.
     */
    @SerializedName("SHIPPING_AVG_DT")
    public String qsFlag;
    @SerializedName("RETAIL_PRICE")
    public String retailPrice;
    @SerializedName("DISCOUNT_PRICE")
    public String discountPrice;
    @SerializedName("SELL_PRICE")
    public String sellPrice;
    @SerializedName("AUCTION_START_DT")
    public String auctionStartDt;
    @SerializedName("AUCTION_END_DT")
    public String auctionEndDt;
    @SerializedName("SOLD_CNT")
    public String soldCnt;
    @SerializedName("SELLER_SHOP_NICKNAME")
    public String sellerpShopNickName;
    @SerializedName("QSTAMP")
    public String qStamp;
    @SerializedName("MONTH_CONTR_CNT")
    public String monthContrCnt;																/* 최근 한달 딜 성사 건수 */
    @SerializedName("GOODS_AVG_POINT")
    public String goodsAvgPoint;																/* 별점 */
    @SerializedName("PREMIUM_TAG_YN")
    public String premiumTagYn;
    @SerializedName("AUCTION_KIND")
    public String auctionKind;																	/* general : buy it now, auction : bid */
    @SerializedName("BIDDING_CNT")
    public String binndingCnt;
    /**
     * Private, unlike most fields, and read through getFinalPrice, which treats an empty value
     * differently from the other price getters.
     */
    @SerializedName("FINAL_PRICE")
    private String finalPrice;
    @SerializedName("NEGO_ALLOW_PRICE")
    public String negoAllowPrice;
    /**
     * Read by isOpen as two "H:m" times joined by a comma, such as "8:00,17:00".
     */
    @SerializedName("OP_TIME")
    public String opTime;
    @SerializedName("OP_TIME_ONLY")
    public String isTimeOnly;
    @SerializedName("GD_TYPE")
    public String gdType;
    @SerializedName("GD_OLDNEW_TYPE")
    public String gdOldNewType;
    /* 오트쿠튀르 전용 스펙 */
    @SerializedName("AUCTION_BENEFIT")
    public String auctionBenefit;																/* 경매혜택가 */
    @SerializedName("BASIS_MONEY")
    public String basisMoney;																	/* 경매 :basis_type별 가격  basis_type:A=> 덤핑가, B=> 금액 */
    @SerializedName("BASIS_TYPE")
    public String basisType;																	/* 경매 : basis_type  A=> 덤핑가, B=> 금액 */
    @SerializedName("BLIND_TIME")
    public String blindTime;																	/* 경매 : blind_time  경매 경과시간 */
    /* SmartRO 전용 스펙 */
    @SerializedName("CTG")
    public String ctg;
    @SerializedName("ADULT_GOODS_YN")
    public String adultGoodsYn;																/*Y:성인*/
    @SerializedName("CAL_SELL_PRICE")
    public String calSellPrice;																/* 동적판매가 */
    @SerializedName("CAL_DISCOUNT_PRICE")
    public String calDiscountPrice;															/* 글로벌 동적판매가 할인가격*/
    @SerializedName("CAL_DISCOUNT_RATE")
    public String calDiscountRate;
    @SerializedName("CAL_DEAL_PRICE")
    public String calDealPrice;																/* 글로벌 동적판매가 Qpoint 브랜드 할인 가격*/
    @SerializedName("CAL_SOLD_OUT_YN")
    public String calSoldOutYn;
    @SerializedName("NEW_ARRIVAL_ITEM_YN")
    public String newArrivalItemYn;
    @SerializedName("BARGAIN_ITEM_YN")
    public String bargainItemYn;
    @SerializedName("IMG_CONTENTS_NO")
    public String imageContentsNo;																/* 스마트로 상세정보 사용여부 */
    @SerializedName("IMAGE_BANNER_3")
    public String imageBanner3;																/* 스마트로 세번째 배너이미지 */
    /* 스마트로 전용 스펙 */
    @SerializedName("SATISFACTION_PERCENT")
    public String satisfactionPercent;															/* 만족도 */
    @SerializedName("REG_ELAPSED_TIME")
    public String elapsedTime;
    @SerializedName("MINISHOP_URL")
    public String minishopUrl;
    /* Auction V2 전용 스펙*/
    @SerializedName("DISPLAY_SELL_PRICE")
    public String displaySellPrice;															/* 경매 과거가 */
    @SerializedName("MAX_SUCC_BID_POSS_PRICE")
    public String maxSuccBidPossPrice;															/* 즉시 낙찰 가능 최대 가격 */
    @SerializedName("SUCC_BID_POSS_PRICE")
    public String succBidPossPrice;															/* 즉시 낙찰 가능 최대 가격 */
    @SerializedName("S_AUCTION_END_DT")
    public String sAuctionEndDt;																/* 경매 종료 시간 */
    /* 프라임 클럽 전용 스펙 */
    @SerializedName("GROUP_PRICE")
    public String groupPrice;																	/* 특가 */
    @SerializedName("GROUP_DEALS_ON_YN")
    public String groupDealsOn;																/* 특가 상품 유무 */
    @SerializedName("GROUP_PRICE_NOW_QTY")
    public String groupPriceNowQty;															/* 특가 수량 */
    @SerializedName("GROUP_PRICE_MAX_QTY")
    public String groupPriceMaxQty;															/* 특가 수량 */
    @SerializedName("GROUP_LIMITED_OFFER_YN")
    public String groupLimitedOffer;															/* 그룹 제한 상품 여부 */
    /*프로모션 코드 전용 스펙*/
    @SerializedName("FI_MAP_X")																	/*주소 x좌표 */
    public String fiMapX;
    @SerializedName("FI_MAP_Y")																	/*주소 y좌표 */
    public String fiMapY;
    @SerializedName("DISTANCE_QUBE")																/*상품위치와 현재위치의 거리 */
    public String distanceQube;
    @SerializedName("FI_ADDR_FRONT")																/*사업장시도 */
    public String fiAddrFront;
    @SerializedName("FI_ADDR_LAST")																/*사업장 구/군*/
    public String fiAddrLAST;
    /**
     * Plain ints filled through setBestSellerNumbering and setTitle; they hold 0 until set.
     */
    public int bestSellerNumbering;
    public int title;                                                                            // 스마트로 검색시 구분(최신상품, 최다찜, 판매중, 판매량 등)
    @SerializedName("TITLE")
    public String titleStr;
    @SerializedName("SELLER_COUPON_YN")
    public String seller_coupon;                                                                /* 셀러 쿠폰 발행 유무*/
    /* 명동 라이브 */
    @SerializedName("HTML")
    public String html;                                                                        // 상품상세정보
    @SerializedName("TEXT")
    public String text;
    @SerializedName("AUCTION_NO")
    public String auctionNo;
    @SerializedName("AUCTION_LINK")
    public String auctionLink;
    /*홈의 이벤트배너 */
    @SerializedName("IMAGE_BANNER_1")
    public String imageBanner1;
    @SerializedName("IMAGE_BANNER_2")
    public String imageBanner2;
    /*BEST진행여부 */
    @SerializedName("FLIER_TYPE")
    public String flierType;
    /* [S]라이브 스트리밍 */
    @SerializedName("LIVE_FORUM_ONOFF")
    public String liveForumOnOff;
    /* Global Selection */
    @SerializedName("MILEAGE_PRICE")
    public String mileagePrice;
    @SerializedName("MILEAGE_RATE")
    public String mileageRate;

    /*해외 딜*/
    @SerializedName("TIME_SALE_TIME_ZONE")
    public String timeSaleZone;                                                                        // 해외딜 타임세일 시간대
    @SerializedName("TIME_SALE_TIME_ZONE_START_DT")
    public String timeSaleZoneStartDt;                                                                    // 해외딜 타임세일 시간대 시작일
    @SerializedName("TIME_SALE_TIME_ZONE_END_DT")
    public String timeSaleZoneEndDt;                                                                    // 해외딜 타임세일 시간대 종료일
    @SerializedName("TIME_SALE_START_DT")
    public String timeSaleStartDt;                                                                    // 해외딜 타임세일 시작일시
    @SerializedName("TIME_SALE_END_DT")
    public String timeSaleEndDt;                                                                        // 해외딜 타임세일 종료일시
    @SerializedName("TIME_SALE_DISCOUNT_PRICE")
    public String timeSaleDiscountPrice;                                                                // 해외딜 타임세일 할인가
    @SerializedName("TIME_SALE_LIMIT_CNT")
    public String timeSaleLimitCnt;                                                                    // 해외딜 타임세일 최대 재고수량
    @SerializedName("TIME_SALE_LIMIT_REMAIN_CNT")
    public String timeSaleLimitRemainCnt;                                                                // 해외딜 타임세일 잔여 수량

    @SerializedName("pr_label_sticker_1")
    public String prLabelSticker1;     // 스티커 1
    @SerializedName("pr_label_sticker_2")
    public String prLabelSticker2;     // 스티커 2
    @SerializedName("pr_label_price_text_ja")
    public String prLabelPriceTextJa;  // 일본어 할인가격
    @SerializedName("pr_label_price_text_en")
    public String prLabelPriceTextEn;  // 영어 할인가격
    @SerializedName("pr_promotion_price") // 프로모션 할인 적용 여부/ 할인된 가격
    public String prPromotionPrice;

    @SerializedName("pr_sticker_img_link")
    public String prStickerImgLink;


    public String getAuctionBenefit() {
        return auctionBenefit;
    }

    public String getAuctionKind() {
        return auctionKind;
    }

    public String getAuctionLink() {
        return auctionLink;
    }

    public String getBasisType() {
        return basisType;
    }

    public int getBestSellerNumbering() {
        return bestSellerNumbering;
    }

    /**
     * Numeric getters share one rule: null or "" gives 0, and anything else goes to
     * Integer.parseInt. That throws NumberFormatException for text such as "1.5" or "12,000".
     */
    public int getBinndingCnt() {
        return !TextUtils.isEmpty(binndingCnt) ? Integer.parseInt(binndingCnt) : 0;
    }

    public int getBlindTime() {
        return !TextUtils.isEmpty(blindTime) ? Integer.parseInt(blindTime) : 0;
    }

    public String getCalDealPrice() {
        return calDealPrice;
    }

    public String getCalDiscountPrice() {
        return calDiscountPrice;
    }

    public String getCalSellPrice() {
        return calSellPrice;
    }

    public String getCtg() {
        return ctg;
    }

    /**
     * Flag getters compare against "Y" exactly, so null, "" or a lowercase "y" yields false.
     */
    public boolean isAdultGoods() {
        return "Y".equals(adultGoodsYn);
    }

    public boolean isAlcoholAgeCheck() {
        return "Y".equals(alcoholAgeCheckYn);
    }

    public boolean isSoldOut() {
        return "Y".equals(calSoldOutYn);
    }

    /**
     * Double.parseDouble accepts values such as "1500.00"; an empty value gives 0, and non-numeric
     * text throws.
     */
    public double getDeleveryFee() {
        return !TextUtils.isEmpty(deleveryFee) ? Double.parseDouble(deleveryFee) : 0;
    }

    /**
     * @param retailPrice 정상가
     */
    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getRetailPrice() {
        return !TextUtils.isEmpty(retailPrice) ? Double.parseDouble(retailPrice) : 0;
    }

    public double getDiscountPrice() {
        return !TextUtils.isEmpty(discountPrice) ? Double.parseDouble(discountPrice) : 0;
    }

    public double getSellPrice() {
        return !TextUtils.isEmpty(sellPrice) ? Double.parseDouble(sellPrice) : 0;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getFollowCnt() {
        return !TextUtils.isEmpty(followCnt) ? Integer.parseInt(followCnt) : 0;
    }

    public int getGoodsAvgPoint() {
        return !TextUtils.isEmpty(goodsAvgPoint) ? Integer.parseInt(goodsAvgPoint) : 0;
    }

    /**
     * @return 판매건수
     */
    public int getSoldCnt() {
        return !TextUtils.isEmpty(soldCnt) ? Integer.parseInt(soldCnt) : 0;
    }

    public int getReviewCnt() {
        return !TextUtils.isEmpty(reviewCnt) ? Integer.parseInt(reviewCnt) : 0;
    }

    /**
     * 경매가
     *
     * @return 최종가격
     */
    public double getFinalPrice() {
        // Returns -1 rather than 0 when empty, so an absent final price stays distinct from a
        // price of 0.
        return !TextUtils.isEmpty(finalPrice) ? Double.parseDouble(finalPrice) : -1;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getGdNm() {
        return gdNm;
    }

    /**
     * 기기 언어 설정에 맞는 상품명, 없으면 기본 상품명
     */
    public String getName(Context context) {
        // The Context argument is not read; the language comes from the device setting.
        String langCode = QUtils.getLangCodeByDeviceSetting();
        String name;
        // Only "ja" and "en" select a localized name. Any other code sets name to "", which leads
        // to the default name below.
        if (langCode.equals("ja")) {
            name = nameJA;
        } else if (langCode.equals("en")) {
            name = nameEN;
        } else {
            name = "";
        }
        // A localized field that is null or empty also falls back to gdNm; for example, "ja" with
        // nameJA null returns gdNm.
        return TextUtils.isEmpty(name) ? gdNm : name;
    }

    public String getGdNo() {
        return gdNo;
    }

    public void setGdNo(String gdNo) {
        this.gdNo = gdNo;
    }

    public String getHtml() {
        return html;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns a boolean despite the get prefix; it is true only when the coupon flag is "Y".
     */
    public boolean getSeller_coupon() {
        return "Y".equals(seller_coupon);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getQsFlag() {
        return qsFlag;
    }

    public String getOpTime() {
        return opTime;
    }

    /**
     * 오늘의 가격정책
     *
     * @return boolean
     */
    public boolean isOpen() {
        // Both ends are converted to seconds since midnight and compared strictly. For
        // "8:00,17:00", start is 28800 and end is 61200. At 8:02 the current value is 28920, so
        // the result is true. At exactly 8:00 the value 28800 is not greater than start, so the
        // result is false.
        try {
            if (!TextUtils.isEmpty(opTime)) {
                // Indexing [1] throws when opTime has no comma; the catch below turns that into
                // false.
                String strStart = opTime.split(",")[0]; //8:00
                String strEnd = opTime.split(",")[1]; //17:00

                int start = timeToInt(strStart);
                int end = timeToInt(strEnd);
                // The current time is formatted with the same "H:m" pattern and parsed back
                // through timeToInt, so both sides use one scale. Seconds are dropped, so the
                // check works to the minute.
                String nowTimeStr = DateUtil.formatEpochMillis(System.currentTimeMillis(), "H:m");
                int nowTime = timeToInt(nowTimeStr); //8:02
                if (nowTime > start && nowTime < end) {
                    return true;
                }
            }

        } catch (Exception e) {
            // Any failure in splitting, parsing or formatting is logged, and the item is reported
            // as closed.
            Logger.d(e);

        }
        return false;
    }

    /**
     * True only for the exact value "Y"; null or "" gives false.
     */
    public boolean isTimeOnly() {
        if (!TextUtils.isEmpty(isTimeOnly)) {
            return isTimeOnly.equals("Y");
        }
        return false;
    }

    /**
     * Converts "H:m" text to seconds since midnight: "17:00" gives 61200 and "8:02" gives 28920.
     * On a ParseException, hour and min stay 0, so bad text yields 0, the same value as midnight.
     */
    public int timeToInt(String time) {
        int hour = 0;
        int min = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:m");
            Date date = sdf.parse(time);
            // The parser and getHours/getMinutes both use the default time zone, so the fields
            // read back match the text, for example 8 and 2 for "8:02".
            hour = date.getHours();
            min = date.getMinutes();

        } catch (ParseException e) {
            Logger.d(e);
        }
        return hour * 3600 + min * 60; //초로 환산
    }

    public int getPreReviewCnt() {
        return !TextUtils.isEmpty(preReviewCnt) ? Integer.parseInt(preReviewCnt) : 0;
    }

    public String getGdType() {
        return gdType;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setBestSellerNumbering(int bestSellerNumbering) {
        this.bestSellerNumbering = bestSellerNumbering;
    }

    public int getTitle() {
        return title;
    }

    public String getQstamp() {
        return qStamp;
    }

    public int getMonthContrCnt() {
        return !TextUtils.isEmpty(monthContrCnt) ? Integer.parseInt(monthContrCnt) : 0;
    }

    public String getSellerpShopNickName() {
        return sellerpShopNickName;
    }

    /**
     * 배송비 정책
     *
     * @return boolean
     */
    public boolean isQuickDelivery() {
        return "Y".equals(quickDelivery);
    }

    public String getShipFromNationCode() {
        return shipFromNationCode;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    /**
     * 상품위치와 현재위치의 거리를 소수점 두 자리로 표시
     *
     * @return 거리 문자열, 실패 시 "0"
     */
    public String getDistanceQube() {
        String str = "";

        try {
            // Rounds to two decimals, so "3.456" becomes "3.46". String.format uses the default
            // locale, which can print a comma separator such as "3,46". A null or non-numeric
            // distance throws here and ends in "0".
            str = String.format("%.2f", Double.parseDouble(distanceQube));

        } catch (Exception e) {
            Logger.d(e);
            str = "0";
        }
        return str;
    }

    public String getmSImageUrl() {
        return mSImageUrl;
    }

    public String getM4SImageUrl() {
        return m4SImageUrl;
    }

    public String getImageBanner3() {
        return imageBanner3;
    }

    public String getFlierType() {
        return flierType;
    }

    public String getMileagePrice() {
        return mileagePrice;
    }

    public String getMinishopUrl() {
        return minishopUrl;
    }

    /**
     * Same rule as the other double getters: empty gives 0, and non-numeric text throws.
     */
    public double getSuccBidPossPrice() {
        return !TextUtils.isEmpty(succBidPossPrice) ? Double.parseDouble(succBidPossPrice) : 0;
    }

    public double getTimeSaleDiscountPrice() {
        return !TextUtils.isEmpty(timeSaleDiscountPrice) ? Double.parseDouble(timeSaleDiscountPrice) : 0;
    }

    public String getTimeSaleEndDt() {
        return timeSaleEndDt;
    }

    public String getPrLabelSticker1() {
        return prLabelSticker1;
    }

    public String getPrLabelSticker2() {
        return prLabelSticker2;
    }

    public String getPrPromotionPrice() {
        return prPromotionPrice;
    }

    public String getPrStickerImgLink() {
        return prStickerImgLink;
    }

    /**
     * True only when the live forum flag is exactly "Y".
     */
    public boolean isLiveForumOnOff() {
        return "Y".equals(liveForumOnOff);
    }

    public boolean isGlobal() {
        return "Y".equals(globalYn);
    }

}
