/*
 * Gson model for a list of seller shops that also carries an optional notice. The class is an
 * ArrayList of SellerShopItem and implements Noticeable by answering from its own PMNoticeInfo
 * field. isExistNotice and getAppInfo both read that one field, so a caller can check the first
 * before using the second.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.common.data.models.SytadorShoppingAppInformation;

public class SellerShopItemList extends ArrayList<SellerShopItemList.SellerShopItem> implements Noticeable{

    /**
     * Belongs to the list object itself, apart from the list elements.
     */
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    /**
     * One seller shop entry. Every value except the coupon flag is returned as raw text, so
     * follower counts, points and item counts must be parsed by the caller.
     */
    public static class SellerShopItem {
        @SerializedName("CONNECT_URL")
        private String connectUrl;

        @SerializedName("COUPON_YN")
        private String counponYn;

        @SerializedName("CUST_GR")
        private String custGr;

        @SerializedName("FOLLOWER_CNT")
        private String follerCnt;

        @SerializedName("GD_IMG_SRC")
        private String gdImgSrc;

        @SerializedName("GD_NO")
        private String gdNo;

        @SerializedName("NICK_NAME")
        private String nickName;

        @SerializedName("SELLER_POINT")
        private String sellerPoint;

        @SerializedName("SELLING_ITEM_COUNT")
        private String sellingItemCount;

        public String getConnectUrl() {
            return connectUrl;
        }

        /**
         * Only the exact string Y gives true; N, null or other text give false.
         */
        public boolean isCoupon() {
            return "Y".equals(counponYn);
        }

        public String getCustGr() {
            return custGr;
        }

        public String getFollerCnt() {
            return follerCnt;
        }

        public String getGdImgSrc() {
            return gdImgSrc;
        }

        public String getGdNo() {
            return gdNo;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSellerPoint() {
            return sellerPoint;
        }

        public String getSellingItemCount() {
            return sellingItemCount;
        }
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

    @Override
    public boolean isExistNotice() {
        // True whenever the notice object is present, without looking at its contents.
        return appInformation != null;
    }
}
