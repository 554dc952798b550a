/*
 * Holds a list of coupon entries plus optional notice information, each mapped from a JSON key
 * through Gson's SerializedName. Callers use it directly as an ArrayList and ask the Noticeable
 * methods whether a notice came with it.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.common.data.models.SytadorShoppingAppInformation;
import net.sytador.common.data.models.jsonentity.Noticeable;

public class CouponInfoList extends ArrayList<CouponInfoList.CouponInfo> implements Noticeable {

    /**
     * Stays null unless the PMNoticeInfo key supplies a value, and isExistNotice reports exactly
     * that null check.
     */
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

    @Override
    public boolean isExistNotice() {
        return appInformation != null;
    }

    /**
     * One coupon entry whose fields keep the raw strings from their JSON keys, with no parsing or
     * defaults.
     */
    public class CouponInfo {
        @SerializedName("coupon_no")
        private String couponNo;
        @SerializedName("coupon_name")
        private String couponName;
        @SerializedName("cost_unit")
        private String costUnit;
        @SerializedName("cost_result")
        private String costResult;
        @SerializedName("shop_title")
        private String shopTitle;
        @SerializedName("seller_coupon_yn")
        private String sellerCouponYn;

        public String getCostResult() {
            return costResult;
        }

        public String getCostUnit() {
            return costUnit;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getSellerCouponYn() {
            return sellerCouponYn;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        /**
         * Only the exact uppercase "Y" counts; "y", "N", an empty string or null all give false.
         */
        public boolean isSellerCouponYn() {
            return "Y".equals(sellerCouponYn);
        }
    }
}
