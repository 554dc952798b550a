package net.sytador.common.data.models.jsonentity;

import Z3.JsonName;

import java.util.ArrayList;

import net.sytador.common.data.models.SytadorShoppingAppInformation;

/**
 * The list holds the shop items, while the notice info sits in a separate field. Noticeable
 * exposes that info through getAppInfo.
 */
public class SellerShopItemList extends ArrayList<SellerShopItemList.SellerShopItem> implements Noticeable{

    @JsonName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    public static class SellerShopItem {
        @JsonName("CONNECT_URL")
        private String connectUrl;

        @JsonName("COUPON_YN")
        private String counponYn;

        @JsonName("CUST_GR")
        private String custGr;

        /**
         * Counts and points here stay as text and are returned without parsing.
         */
        @JsonName("FOLLOWER_CNT")
        private String follerCnt;

        @JsonName("GD_IMG_SRC")
        private String gdImgSrc;

        @JsonName("GD_NO")
        private String gdNo;

        @JsonName("NICK_NAME")
        private String nickName;

        @JsonName("SELLER_POINT")
        private String sellerPoint;

        @JsonName("SELLING_ITEM_COUNT")
        private String sellingItemCount;

        public String getConnectUrl() {
            return connectUrl;
        }

        /**
         * Only an exact "Y" marks a coupon; null or any other text gives false.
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
        // A notice counts as present whenever the info object is non-null. Its contents are not
        // inspected.
        return appInformation != null;
    }
}
