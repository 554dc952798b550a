/*
 * Gson target for the extended part of a search response. Each SerializedName maps one JSON key to
 * a section's items, and several sections come with a separate count key kept as a string. The
 * count getters that return int parse that string and turn null or empty into 0. Every other
 * getter returns its field unchanged, so a section missing from the JSON reads as null, not as an
 * empty list.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.util.List;

public class ExpandData {

    @SerializedName("KeywordSearchImage")
    private List<MobileAppContents> keywordSearchImageList;
    @SerializedName("KeywordSearchImageCount")
    private String keywordSearchImageCount;
    /**
     * Filled from the DumyDataEx key with CategorySearchResult entries, which callers can sort by
     * result count through compareTo.
     */
    @SerializedName("DumyDataEx")
    private List<CategorySearchResult> categoryList;

    @SerializedName("BasicSearchImage")
    private List<MobileAppContents> basicSearchImageList;
    @SerializedName("BasicSearchImageCount")
    private String basicSearchImageCount;

    @SerializedName("SearchGalleryCount")
    private String searchGalleryCount;
    @SerializedName("SearchGalleryInfo")
    private List<SearchGalleryInfo> galleryList;

    @SerializedName("SearchCuratorCount")
    private String curatorCount;
    @SerializedName("SearchCuratorInfo")
    private List<BannerDataItem> curatorList;

    @SerializedName("RelatedKeyword")
    private List<String> relatedKeywordList;

    @SerializedName("SearchMiniShop")
    private List<BannerDataItem> searchMinishopList;
    @SerializedName("SearchMinishopCount")
    private String searchMinishopCount;

    /**
     * Typed as SellerShopItemList, which is itself a list, so the JSON array under this key
     * becomes that object's elements.
     */
    @SerializedName("KeywordSearchSellerShop")
    private SellerShopItemList keywordSearchSellerShopList;
    @SerializedName("KeywordSearchSellerShopCount")
    private String keywordSearchSellerShopCount;

    /**
     * Mapped to a single object rather than a list.
     */
    @SerializedName("SearchBrandShopInfo")
    private SearchBrandShopInfo searchBrandShopInfo;

    @SerializedName("SearchBrand")
    private List<SearchBrand> searchBrandList;
    /**
     * Elements use the nested QstorePlusItem type, so each entry exposes store and goods links,
     * images, name, member count and coupon flag.
     */
    @SerializedName("QStorePlus")
    private List<QstorePlusDataList.QstorePlusItem> searchQstorPlustList;

    @SerializedName("QSpecialKeywordPlus")
    private List<BannerDataItem> qspecialPlusList;
    @SerializedName("SearchQSpecial")
    private List<BannerDataItem> searchQspecialList;
    @SerializedName("SearchQSpecialCount")
    private String searchQSpecialCount;

    @SerializedName("SearchQFlierInfo")
    private List<SytadorSearchAPIResult> searchQFlierList;
    @SerializedName("SearchQFlierCount")
    private String qFlierCount;

    @SerializedName("SearchQSquareInfo")
    private List<SytadorSearchAPIResult> searchQsquareInfo;
    @SerializedName("SearchQSquareCount")
    private String searchQsquareCount;

    @SerializedName("SearchShoppingTalkPost")
    private List<BannerDataItem> searchShoppingTalkPost;
    @SerializedName("SearchShoppingTalkCount")
    private String searchShoppingTalkCount;

    @SerializedName("SearchShopMasterInfo")
    private List<BannerDataItem> shopMasterList;
    @SerializedName("SearchShopMasterCount")
    private String shopMasterCount;

    @SerializedName("SearchQSquareQFlierInfoAll")
    private List<SytadorSearchAPIResult> squareMarketInfo;
    @SerializedName("SearchQSquareQFlierInfoAllCount")
    private String sqaureMarketCount;

    /**
     * Each entry pairs one currency with its list of integer price values.
     */
    @SerializedName("SearchDetailPriceRangeList")
    private List<SearchDetailPriceRangeInfo> searchPriceRangeInfoList;

    @SerializedName("SearchPlusItems")
    private List<SytadorSearchAPIResult> plusItemList;

    /**
     * A single object holding price bounds, category values, banner data and the brand area flag
     * for the search screen.
     */
    @SerializedName("SearchMobileExtendOption")
    private SearchExtendOption searchExtendOption;

    @SerializedName("SearchShopKeywordItems")
    private List<SytadorSearchAPIResult> shopKeywordList;

    /**
     * The nation lists reuse CategorySearchResult, so each nation entry is read through the
     * CategoryCode and CategoryName keys of that class.
     */
    @SerializedName("AvailableShippingNationList")
    private List<CategorySearchResult> availableNationList;
    @SerializedName("SearchShipFromNationList")
    private List<CategorySearchResult> searchShipFromNationList;
    @SerializedName("LastDeliveryNationCode")
    private String lastDeliveryNationCode;


    public List<MobileAppContents> getKeywordSearchImageList() {
        return keywordSearchImageList;
    }

    /**
     * Unlike the int count getters, this one returns the raw string, so callers get null when the
     * key is absent.
     */
    public String getKeywordSearchImageCount() {
        return keywordSearchImageCount;
    }

    public List<CategorySearchResult> getCategoryList() {
        return categoryList;
    }

    public List<MobileAppContents> getBasicSearchImageList() {
        return basicSearchImageList;
    }

    public int getBasicSearchImageCount() {
        // Parses the count string. "7" gives 7, null or empty gives 0, and non-numeric text throws
        // NumberFormatException.
        return !TextUtils.isEmpty(basicSearchImageCount) ? Integer.parseInt(basicSearchImageCount) : 0;
    }


    /**
     * Uses the same parsing as getBasicSearchImageCount, so an absent gallery count reads as 0.
     */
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

    /**
     * Uses the same empty-to-zero parsing, applied to KeywordSearchSellerShopCount rather than to
     * the size of the seller shop list.
     */
    public int getKeywordSearchSellerShopCount() {
        return !TextUtils.isEmpty(keywordSearchSellerShopCount) ? Integer.parseInt(keywordSearchSellerShopCount) : 0;
    }

    public SellerShopItemList getKeywordSearchSellerShopList() {
        // Returns the list object itself, so callers can also reach its notice through the
        // Noticeable methods of SellerShopItemList.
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
     * Parses SearchQSquareQFlierInfoAllCount, the count that goes with getSquareMarketInfo.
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

    /**
     * Returns the raw string, which is null when the response omits LastDeliveryNationCode.
     */
    public String getLastDeliveryNationCode() {
        return lastDeliveryNationCode;
    }

}
