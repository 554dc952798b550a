package net.sytador.common.data.models.jsonentity;

import Z3.JsonName;

import android.text.TextUtils;

import java.util.List;

/**
 * Extended search payload. Nothing here assigns a field, so each list and object getter returns
 * the field as it is, and callers must handle null.
 */
public class ExpandData {

    @JsonName("KeywordSearchImage")
    private List<MobileAppContents> keywordSearchImageList;
    /**
     * This count is returned as raw text, unlike the basic image count, which is parsed to int.
     */
    @JsonName("KeywordSearchImageCount")
    private String keywordSearchImageCount;
    /**
     * The key is matched exactly as written, so the spelling must stay.
     */
    @JsonName("DumyDataEx")
    private List<CategorySearchResult> categoryList;

    @JsonName("BasicSearchImage")
    private List<MobileAppContents> basicSearchImageList;
    @JsonName("BasicSearchImageCount")
    private String basicSearchImageCount;

    @JsonName("SearchGalleryCount")
    private String searchGalleryCount;
    @JsonName("SearchGalleryInfo")
    private List<SearchGalleryInfo> galleryList;

    @JsonName("SearchCuratorCount")
    private String curatorCount;
    @JsonName("SearchCuratorInfo")
    private List<BannerDataItem> curatorList;

    @JsonName("RelatedKeyword")
    private List<String> relatedKeywordList;

    @JsonName("SearchMiniShop")
    private List<BannerDataItem> searchMinishopList;
    @JsonName("SearchMinishopCount")
    private String searchMinishopCount;

    /**
     * This value is a list of shops that also carries its own notice info.
     */
    @JsonName("KeywordSearchSellerShop")
    private SellerShopItemList keywordSearchSellerShopList;
    @JsonName("KeywordSearchSellerShopCount")
    private String keywordSearchSellerShopCount;

    @JsonName("SearchBrandShopInfo")
    private SearchBrandShopInfo searchBrandShopInfo;

    @JsonName("SearchBrand")
    private List<SearchBrand> searchBrandList;
    /**
     * Elements are the nested QstorePlusItem type.
     */
    @JsonName("QStorePlus")
    private List<QstorePlusDataList.QstorePlusItem> searchQstorPlustList;

    @JsonName("QSpecialKeywordPlus")
    private List<BannerDataItem> qspecialPlusList;
    @JsonName("SearchQSpecial")
    private List<BannerDataItem> searchQspecialList;
    @JsonName("SearchQSpecialCount")
    private String searchQSpecialCount;

    @JsonName("SearchQFlierInfo")
    private List<SytadorSearchAPIResult> searchQFlierList;
    @JsonName("SearchQFlierCount")
    private String qFlierCount;

    @JsonName("SearchQSquareInfo")
    private List<SytadorSearchAPIResult> searchQsquareInfo;
    @JsonName("SearchQSquareCount")
    private String searchQsquareCount;

    @JsonName("SearchShoppingTalkPost")
    private List<BannerDataItem> searchShoppingTalkPost;
    @JsonName("SearchShoppingTalkCount")
    private String searchShoppingTalkCount;

    @JsonName("SearchShopMasterInfo")
    private List<BannerDataItem> shopMasterList;
    @JsonName("SearchShopMasterCount")
    private String shopMasterCount;

    @JsonName("SearchQSquareQFlierInfoAll")
    private List<SytadorSearchAPIResult> squareMarketInfo;
    @JsonName("SearchQSquareQFlierInfoAllCount")
    private String sqaureMarketCount;

    /**
     * Each entry pairs one currency with its price values.
     */
    @JsonName("SearchDetailPriceRangeList")
    private List<SearchDetailPriceRangeInfo> searchPriceRangeInfoList;

    @JsonName("SearchPlusItems")
    private List<SytadorSearchAPIResult> plusItemList;

    @JsonName("SearchMobileExtendOption")
    private SearchExtendOption searchExtendOption;

    @JsonName("SearchShopKeywordItems")
    private List<SytadorSearchAPIResult> shopKeywordList;

    /**
     * Both nation lists reuse CategorySearchResult. They get the same code and name pair and the
     * same ordering by result count.
     */
    @JsonName("AvailableShippingNationList")
    private List<CategorySearchResult> availableNationList;
    @JsonName("SearchShipFromNationList")
    private List<CategorySearchResult> searchShipFromNationList;
    @JsonName("LastDeliveryNationCode")
    private String lastDeliveryNationCode;


    public List<MobileAppContents> getKeywordSearchImageList() {
        return keywordSearchImageList;
    }

    public String getKeywordSearchImageCount() {
        return keywordSearchImageCount;
    }

    public List<CategorySearchResult> getCategoryList() {
        return categoryList;
    }

    public List<MobileAppContents> getBasicSearchImageList() {
        return basicSearchImageList;
    }

    /**
     * Count pattern used by the int getters below: null or "" gives 0, other text goes through
     * Integer.parseInt. Text like "12a", or a value above 2147483647, throws
     * NumberFormatException.
     */
    public int getBasicSearchImageCount() {
        return !TextUtils.isEmpty(basicSearchImageCount) ? Integer.parseInt(basicSearchImageCount) : 0;
    }


    public int getSearchGalleryCount() {
        return !TextUtils.isEmpty(searchGalleryCount) ? Integer.parseInt(searchGalleryCount) : 0;
    }

    public List<SearchGalleryInfo> getGalleryList() {
        return galleryList;
    }

    public List<String> getRelatedKeywordList() {
        return relatedKeywordList;
    }

    public List<BannerDataItem> getSearchMinishopList() {
        return searchMinishopList;
    }

    public int getSearchMinishopCount() {
        return !TextUtils.isEmpty(searchMinishopCount) ? Integer.parseInt(searchMinishopCount) : 0;
    }

    public int getKeywordSearchSellerShopCount() {
        return !TextUtils.isEmpty(keywordSearchSellerShopCount) ? Integer.parseInt(keywordSearchSellerShopCount) : 0;
    }

    public SellerShopItemList getKeywordSearchSellerShopList() {
        return keywordSearchSellerShopList;
    }

    public SearchBrandShopInfo getSearchBrandShopInfo() {
        return searchBrandShopInfo;
    }

    public List<SearchBrand> getSearchBrandList() {
        return searchBrandList;
    }

    public List<QstorePlusDataList.QstorePlusItem> getSearchQstorPlustList() {
        return searchQstorPlustList;
    }

    public List<BannerDataItem> getQspecialPlusList() {
        return qspecialPlusList;
    }

    public List<BannerDataItem> getSearchQspecialList() {
        return searchQspecialList;
    }

    public int getSearchQSpecialCount() {
        return !TextUtils.isEmpty(searchQSpecialCount) ? Integer.parseInt(searchQSpecialCount) : 0;
    }


    public List<BannerDataItem> getSearchShoppingTalkPost() {
        return searchShoppingTalkPost;
    }

    public int getSearchShoppingTalkCount() {
        return !TextUtils.isEmpty(searchShoppingTalkCount) ? Integer.parseInt(searchShoppingTalkCount) : 0;
    }

    /**
     * Count for the combined square and flier list returned by getSquareMarketInfo.
     */
    public int getSqaureMarketCount() {
        return !TextUtils.isEmpty(sqaureMarketCount) ? Integer.parseInt(sqaureMarketCount) : 0;
    }

    public List<SytadorSearchAPIResult> getSquareMarketInfo() {
        return squareMarketInfo;
    }

    public List<SearchDetailPriceRangeInfo> getSearchPriceRangeInfoList() {
        return searchPriceRangeInfoList;
    }

    public List<SytadorSearchAPIResult> getPlusItemList() {
        return plusItemList;
    }

    public SearchExtendOption getSearchExtendOption() {
        return searchExtendOption;
    }

    public List<SytadorSearchAPIResult> getShopKeywordList() {
        return shopKeywordList;
    }

    public List<CategorySearchResult> getAvailableNationList() {
        return availableNationList;
    }

    public List<CategorySearchResult> getSearchShipFromNationList() {
        return searchShipFromNationList;
    }

    public String getLastDeliveryNationCode() {
        return lastDeliveryNationCode;
    }

}
