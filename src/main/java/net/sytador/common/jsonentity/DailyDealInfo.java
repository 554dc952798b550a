package net.sytador.common.jsonentity;

import java.util.List;

import net.sytador.common.data.models.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.data.models.jsonentity.JsonBaseObject;

import o4.c_2;

/**
 * Deal screen payload of item lists, deal-plus results and top and bottom banners.
 */
public class DailyDealInfo extends JsonBaseObject {
    @c_2("DealItemList")
    private MobileAppDealItems dealItemsList;
    @c_2("DealPlus")
    private List<SytadorSearchAPIResult> dealPlus;

    /**
     * Maps the "FitItemList" key.
     */
    @c_2("FitItemList")
    private MobileAppDealItems filtItemList;

    @c_2("TopBannerList")
    private List<Banner> topBannerList;

    @c_2("BottomBannerList")
    private List<Banner> bottomBannerList;

    /**
     * Has no key mapping. On a newly built object it is 0 until writeCreateTime runs.
     */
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
     * Uses wall-clock epoch milliseconds, which change if the device clock is changed.
     */
    public void writeCreateTime() {
        createdTimeMs = System.currentTimeMillis();
    }


    /**
     * Either field is null when its key is absent.
     */
    public static class Banner {
        @c_2("BannerImage")
        private String bannerImage;

        @c_2("BannerImageLinkURL")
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
