/*
 * Gson model for a daily deal response. It holds deal items, deal-plus search results, the
 * FitItemList items, and the top and bottom banner lists. createdTimeMs has no SerializedName
 * annotation; unless filled from JSON, it stays 0 until writeCreateTime stamps it.
 */
package net.sytador.common.jsonentity;

import java.util.List;

import net.sytador.common.data.models.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.data.models.jsonentity.JsonBaseObject;

import com.google.gson.annotations.SerializedName;

public class DailyDealInfo extends JsonBaseObject {
    @SerializedName("DealItemList")
    private MobileAppDealItems dealItemsList;
    @SerializedName("DealPlus")
    private List<SytadorSearchAPIResult> dealPlus;

    /**
     * The JSON key is FitItemList, while the field and getter use the filtItemList spelling.
     */
    @SerializedName("FitItemList")
    private MobileAppDealItems filtItemList;

    @SerializedName("TopBannerList")
    private List<Banner> topBannerList;

    @SerializedName("BottomBannerList")
    private List<Banner> bottomBannerList;

    private long createdTimeMs;

    public List<Banner> getBottomBannerList() {
        return bottomBannerList;
    }
    public long getCreatedTimeMs() {
        return createdTimeMs;
    }

    public MobileAppDealItems getDealItemsList() {
        return dealItemsList;
    }



    public List<SytadorSearchAPIResult> getDealPlusItems() {
        return dealPlus;
    }

    public MobileAppDealItems getFiltItemList() {
        return filtItemList;
    }

    public List<Banner> getTopBannerList() {
        return topBannerList;
    }

    public void setDealItemsList(MobileAppDealItems dealItemsList) {
        this.dealItemsList = dealItemsList;
    }


    /**
     * Uses System.currentTimeMillis, so the stamp follows the device clock.
     */
    public void writeCreateTime() {
        createdTimeMs = System.currentTimeMillis();
    }


    /**
     * One banner entry, as found in either banner list: an image and its link URL.
     */
    public static class Banner {
        @SerializedName("BannerImage")
        private String bannerImage;

        @SerializedName("BannerImageLinkURL")
        private String bannerImageLinkUrl;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getBannerImageLinkUrl() {
            return bannerImageLinkUrl;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public void setBannerImageLinkUrl(String bannerImageLinkUrl) {
            this.bannerImageLinkUrl = bannerImageLinkUrl;
        }
    }
}
