/*
 * Gson model for a list of store promotion entries. The outer class is an ArrayList of
 * QstorePlusItem, so a JSON array deserializes straight into it. Each item carries goods and store
 * links, images, the store name, a joined-member count and a coupon flag.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QstorePlusDataList extends ArrayList<QstorePlusDataList.QstorePlusItem> {

    public static class QstorePlusItem {

        @SerializedName("GOODS_CONNECT_URL")
        private String goodsConnectUrl;
        @SerializedName("GOODS_IMG")
        private String goodsImage;
        @SerializedName("STORE_CONNECT_URL")
        private String storeConnectUrl;
        @SerializedName("STORE_IMG")
        private String storeImage;
        @SerializedName("STORE_NAME")
        private String storeName;

        /**
         * Declared as int, so Gson reads the JSON number directly, and a missing key leaves 0.
         */
        @SerializedName("JOINED_MEMBERS")
        private int joindMembers;

        @SerializedName("COUPON_YN")
        private String couponYN;

        /**
         * Returns the raw flag text without converting it to a boolean, so callers make the
         * comparison themselves.
         */
        public String getCouponYN() {
            return couponYN;
        }

        public String getGoodsConnectUrl() {
            return goodsConnectUrl;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getStoreConnectUrl() {
            return storeConnectUrl;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getJoindMembers() {
            return joindMembers;
        }
    }
}
