/*
 * Holds the full state of one product search: keyword list, four-level category path with its
 * starting defaults, price range, brand, ship-to region, a delivery tracking code and assorted
 * flags. Callers mutate it through setters and the category, keyword and filter helpers, then read
 * derived answers such as whether a filter or category change is active, the research Y/N flags,
 * the view-state object and a launch URI. The starting category arrays, price defaults and ship-to
 * default are the baselines that the change checks compare against, so they must be set before
 * those checks mean anything. It travels between screens as a Parcel, with writeToParcel and the
 * Parcel constructor handling the same fields in the same order, and deepCopy makes an independent
 * copy through Gson.
 */
package net.sytador.common.shopping.search;

import logging.Logger;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.util2.TrackingCodeUtil;

import net.sytador.common.data.models.module.LensFilterRequest;
import net.sytador.common.shopping.shoppinginterface.Searches;
import net.sytador.qlibrary.utils.UriHelper;

public class SearchInfo implements Serializable, Parcelable, Cloneable {
    /**
     * Key under which callers store this object, for example in an Intent or Bundle.
     */
    public static final String KEY_SEARCH_INFO = "searchHistory";
    /**
     * Parcelable factory the platform uses to rebuild instances; it delegates to the Parcel
     * constructor, so any field added there must also be written in writeToParcel.
     */
    public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
        @Override
        public SearchInfo createFromParcel(Parcel in) {
            return new SearchInfo(in);
        }

        @Override
        public SearchInfo[] newArray(int size) {
            return new SearchInfo[size];
        }
    };
    /**
     * Popup flag map handed in and out by setter and getter only; it is not parcelled or copied by
     * the copy constructor.
     */
    private HashMap<String, Integer> filterPopupHashYn;
    public String searchType;
    private String searchInput = "";
    private String search_subKeyword = "";
    /**
     * Delivery tracking code; it is built and inspected only through TrackingCodeUtil, and a value
     * equal to TrackingCodeUtil.buildDefaultCode() counts as no delivery filter.
     */
    private String filterDelivery;
    private String minPrice;
    private String maxPrice;
    private String brandNo;
    private String brandName;
    private String shippingType = "";
    /**
     * Default "Y" is returned as is by getPartialMatch; it is separate from partialMatchOnOff,
     * which isPartialMatchOnOff reads.
     */
    private String partialMatch = "Y";
    private String partialMatchOnOff = "on";
    private String ctg = "";
    private List<String> shippignFromArr = new ArrayList<>();
    private List<String> brandNoArr = new ArrayList<>();
    private String totalCategoryCode = "";
    private List<String> filterPopupYn = new ArrayList<>();
    private boolean isSlideClick = false;
    private boolean isFreeBtnClick = false;
    private String categoryCodeStr = "";
    /**
     * Stored flag set by setResearchYn; the computed answers come from getResearchYnKeyword and
     * getResearchYnCategory instead.
     */
    private String researchYn = "N";
    private String promotion_yn = "";
    private String related_bg_color = "";
    private boolean isInitFilter = false;
    private String reviewScore = "";
    private String officialShop = "";
    private String filterType = "";
    private int filterState;
    private String keyword = "";
    private String categoryValue = "";
    private String filterNo = "";
    private String couponNo;
    /**
     * Ship-to value captured by initShipTo; isShipToChanged compares the current shipTo against
     * it.
     */
    private String shipToDefault;

    private String weltenor_yn = "";
    private String goodsSvcType = "";
    private String qm_ctg = "";

    /**
     * Baseline prices set by setMinMaxDefaultPrice; appliedPrice treats a current price that
     * differs from these as an applied filter.
     */
    private String maxPriceDefault;
    private String minPriceDefault;

    private String cpm_no = "";

    private LensFilterRequest lensFilter = new LensFilterRequest();

    private String guarantee = "";
    private String coupon_label = "";

    private int pageNo = 1;

    /**
     * "Y" marks a manual re-sort, which makes getResearchYnKeyword answer "Y"; getResortYn maps
     * empty to "N".
     */
    private String resortYn = "N";
    private boolean hasDefaultCondition = false;

    private String sortType;
    private String globalYN;
    private String shipTo;
    private String imageUrl;
    private String keywordCount;

    private String imagePV;

    /**
     * Display mode passed into FilterViewStateData; defaults to the single-column list type.
     */
    private Searches.ListType itemViewType = Searches.ListType.oneList;

    //Category Info
    String[] categoryCode = {"", "", "", ""};
    /**
     * Baseline category path; isCategoryChanged and getOriginCategoryType compare against or read
     * this copy, so it must be a separate array from categoryCode and not an alias.
     */
    String[] categoryCodesDefault = {"", "", "", ""};
    /**
     * Step code for the current category level: setCategoryCode writes "581" to "584" for slots 0
     * to 3, and removeCategoryCode also writes "585" when it clears slot 1.
     */
    String mCurrentCategoryStep;
    String mCurrentCategoryValue;
    /**
     * Names parallel to categoryCode, one per slot; getCurrentCategoryName picks the deepest
     * non-empty one.
     */
    String[] categoryName = {"", "", "", ""};
    String[] categoryNameDefault = {"", "", "", ""};
    /**
     * Index 0 holds the base keyword and later entries are refinement keywords, as read by
     * isPartialSearch and getReSearchKeyword; keywordCount mirrors its size as a string and each
     * mutator updates both.
     */
    List<String> keywords = new ArrayList<>();

    private String gartaVelType = "";

    private String color;
    private String model;

    public SearchInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch in order or count
     * shifts every later value.
     */
    public SearchInfo(Parcel in) {
        searchType = in.readString();
        searchInput = in.readString();
        filterDelivery = in.readString();
        minPrice = in.readString();
        maxPrice = in.readString();
        brandNo = in.readString();
        brandSlotNo = in.readString();
        brandName = in.readString();
        partialMatchOnOff = in.readString();
        // Parcel.readStringArray needs the target array to have the same length as the written
        // one, so this works only when the sender's categoryCode also had the default four slots.
        in.readStringArray(categoryCode);
        in.readStringArray(categoryName);
        mCurrentCategoryStep = in.readString();
        mCurrentCategoryValue = in.readString();
        globalYN = in.readString();
        shipTo = in.readString();
        imageUrl = in.readString();
        keywordCount = in.readString();
        in.readStringList(keywords);
        sortType = in.readString();
        imagePV = in.readString();
        resortYn = in.readString();
        couponNo = in.readString();
        shipToDefault = in.readString();
        // The default arrays are first given the length of the just-read category arrays so that
        // the two following readStringArray calls have a matching target length, and are then
        // overwritten with the parcelled values.
        categoryCodesDefault = categoryCode.clone();
        categoryNameDefault = categoryName.clone();
        in.readStringArray(categoryCodesDefault);
        in.readStringArray(categoryNameDefault);

        keyword = in.readString();
        categoryValue = in.readString();
        // color and model are not parcelled, so a rebuilt instance always gets empty strings for
        // them.
        color = "";
        model = "";
    }

    public void setItemViewType(Searches.ListType itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getRecommendGoodsKeyword() {
        return keyword;
    }

    public void setRecommendGoodsKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    /**
     * Clones each input array twice so the current path and the baseline path never share storage;
     * both inputs must be non-null.
     */
    public SearchInfo(String[] category, String[] names) {
        this.categoryCode = category.clone();
        this.categoryName = names.clone();
        this.categoryCodesDefault = category.clone();
        this.categoryNameDefault = names.clone();
    }

    /**
     * Leaves categoryCode with a single element holding code and clones the names into
     * categoryName; the default arrays keep their four empty slots.
     */
    public SearchInfo(String[] category, String filterNo, String code) {
        this.categoryName = category.clone();
        this.filterNo = filterNo;
        this.categoryCode = new String[]{code};
    }

    /**
     * Group code goes to slot 0 and gdlcCode to slot 1, while the name is placed only in slot 1;
     * the baselines are cloned from the result.
     */
    public SearchInfo(String groupCode, String gdlcCode, String gdlcName) {
        this.categoryCode = new String[]{groupCode, gdlcCode, "", ""};
        this.categoryCodesDefault = categoryCode.clone();

        this.categoryName = new String[]{"", gdlcName, "", ""};
        this.categoryNameDefault = categoryName.clone();
    }

    /**
     * Puts the single code and name into slot 0 and copies them into the baselines.
     */
    public SearchInfo(String gdlcCode, String gdlcName) {
        this.categoryCode = new String[]{gdlcCode, "", "", ""};
        this.categoryName = new String[]{gdlcName, "", "", ""};
        this.categoryCodesDefault = categoryCode.clone();
        this.categoryNameDefault = categoryName.clone();
    }

    /**
     * Seeds the keyword list with searchInput as its only entry, so keywordCount becomes "1".
     */
    public SearchInfo(String[] codes, String[] names, String searchInput) {
        this.categoryCode = codes.clone();
        this.categoryName = names.clone();
        this.searchInput = searchInput;

        this.keywords = new ArrayList<>();
        keywords.add(searchInput);
        keywordCount = String.valueOf(keywords.size());

        this.categoryCodesDefault = codes.clone();
        this.categoryNameDefault = names.clone();
    }

    /**
     * Copies the parcelled subset of fields, cloning the category arrays and the keyword list so
     * later edits on either object do not leak into the other; fields not copied here, such as
     * brandSlotNo, keyword and categoryValue, keep their declaration defaults.
     */
    public SearchInfo(SearchInfo searchinfo) {
        this.searchType = searchinfo.getSearchType();
        this.searchInput = searchinfo.getSearchInput();
        this.filterDelivery = searchinfo.getFilterDelivery();
        this.minPrice = searchinfo.getMinPrice();
        this.maxPrice = searchinfo.getMaxPrice();
        this.brandNo = searchinfo.getBrandNo();
        this.brandName = searchinfo.getBrandName();
        this.partialMatchOnOff = searchinfo.getPartialMatchOnOff();
        this.categoryCode = searchinfo.getCategoryCode().clone();
        this.categoryName = searchinfo.getCategoryName().clone();
        this.mCurrentCategoryStep = searchinfo.getCurrentCategoryStep();
        this.mCurrentCategoryValue = searchinfo.getCurrentCategoryValue();
        this.globalYN = searchinfo.getGlobalYN();
        this.shipTo = searchinfo.getShipTo();
        this.imageUrl = searchinfo.getImageUrl();
        // Reads the raw keywordCount rather than recounting, so the copy keeps the same string
        // even if it was out of step with the list.
        this.keywordCount = searchinfo.getkeywordCount();
        this.keywords = new ArrayList<>(searchinfo.getKeywords());
        this.sortType = searchinfo.getSortType();
        this.imagePV = searchinfo.getImagePV();
        this.resortYn = searchinfo.getResortYn();
        this.couponNo = searchinfo.getCouponNo();
        this.shipToDefault = searchinfo.getShipToDefault();
        this.categoryCodesDefault = searchinfo.getCategoryCodesDefault().clone();
        this.categoryNameDefault = searchinfo.getCategoryNameDefault().clone();
    }

    /**
     * Stores categoryCode, categoryName and keywords by reference, while the default arrays are
     * clones; later changes through setCategoryCode or setRefineKeyword therefore also show up in
     * the caller's array and list. keywords must be non-null because its size is read immediately.
     */
    public SearchInfo(String searchType, String searchInput, String filterDelivery, String minPrice, String maxPrice,
                      String brandNo, String partialMatchOnOff, String[] categoryCode, String[] categoryName, String globalYN, String shipTo, String imageUrl,
                      List<String> keywords, String sort, String resortYn, String related_bg_color, String color, String model, LensFilterRequest mLensFilter) {
        this.searchType = searchType;
        this.searchInput = searchInput;
        this.filterDelivery = filterDelivery;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.brandNo = brandNo;
        this.partialMatchOnOff = partialMatchOnOff;
        this.categoryCode = categoryCode;
        this.categoryCodesDefault = categoryCode.clone();
        this.categoryName = categoryName;
        this.categoryNameDefault = categoryName.clone();
        this.globalYN = globalYN;
        this.shipTo = shipTo;
        this.imageUrl = imageUrl;
        this.keywords = keywords;
        this.keywordCount = String.valueOf(keywords.size());
        this.sortType = sort;
        this.resortYn = resortYn;
        this.related_bg_color = related_bg_color;
        this.color = color;
        this.model = model;
        this.lensFilter = mLensFilter;
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * Unlike getSearchInput, returns the input trimmed and maps null to an empty string.
     */
    public String getKeyword() {
        if (TextUtils.isEmpty(this.searchInput)) {
            return "";
        }

        return this.searchInput.trim();
    }

    public String getSearchInput() {
        return this.searchInput;
    }

    public void setSearchInput(String searchInput) {
        this.searchInput = searchInput;
    }

    public String getSearch_subKeyword() {
        return search_subKeyword;
    }

    public void setSearch_subKeyword(String search_subKeyword) {
        this.search_subKeyword = search_subKeyword;
    }

    /**
     * True when any of these is present: a delivery code other than the default one, a max price,
     * a min price, or a non-empty refineKeyword. For example, empty delivery, no prices and
     * refineKeyword "red" gives true.
     */
    public boolean isRefineSearch(String refineKeyword) {
        if ((!TextUtils.isEmpty(getFilterDelivery()) && !(TrackingCodeUtil.buildDefaultCode().equals(getFilterDelivery()))) || !TextUtils.isEmpty(getMaxPrice()) || !TextUtils.isEmpty(getMinPrice())
                || !TextUtils.isEmpty(refineKeyword)) {
            return true;
        }

        return false;
    }

    /**
     * The context argument is not used; the second keyword, if there is one, is passed as the
     * refine keyword, so a list of one keyword is judged on filters and prices alone.
     */
    public boolean isPartialSearch(Context context) {
        String refineKeyword = "";
        if (keywords != null && keywords.size() > 1) {
            refineKeyword = keywords.get(1);
        }

        return isRefineSearch(refineKeyword);
    }

    public boolean hasDefaultCondition() {
        return hasDefaultCondition;
    }

    public void setHasDefaultCondition(boolean hasDefaultCondition) {
        this.hasDefaultCondition = hasDefaultCondition;
    }

    /**
     * Scans the baseline codes from slot 3 down and takes the deepest non-empty index. For
     * {"G","100","",""} the scan stops at 1 and returns "GDLC". A baseline filled only at slot 0,
     * an all-empty one or a null array leaves step 0 and returns "".
     */
    public String getOriginCategoryType() {
        int step = 0;

        if (categoryCodesDefault != null) {
            for (int i = 3; i >= 0; i--) {
                if (!TextUtils.isEmpty(categoryCodesDefault[i])) {
                    step = i;
                    break;
                }
            }
        }

        if (step == 3) {
            return "GDSC";
        } else if (step == 2) {
            return "GDMC";
        } else if (step == 1) {
            return "GDLC";
        }

        return "";
    }

    /**
     * These four getters index slots 0 to 3 directly and map empty or the literal "null" to "".
     */
    public String getGroupCode() {
        return safety(categoryCode[0]);
    }

    public String getGdlcCode() {
        return safety(categoryCode[1]);
    }

    public String getGdmcCode() {
        return safety(categoryCode[2]);
    }

    public String getGdscCode() {
        return safety(categoryCode[3]);
    }

    public String getCtg() {
        return ctg;
    }

    public void setCtg(String ctg) {
        this.ctg = ctg;
    }

    public void setGlobalYN(String globalYN) {
        this.globalYN = globalYN;
    }

    public String getGlobalYN() {
        return safety(this.globalYN);
    }

    /**
     * Same result as getSortType: an unset or empty sort type becomes "0".
     */
    public String getModuleSortType() {
        return !TextUtils.isEmpty(sortType) ? sortType : "0";
    }

    public String getSortType() {
        return !TextUtils.isEmpty(sortType) ? sortType : "0";
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Only slots 1 to 3 are compared, and an empty current slot never counts as a change. With
     * baseline {"", "100", "", ""} and current {"", "100", "200", ""} slot 2 differs, so the
     * result is true.
     */
    public boolean isCategoryChanged() {
        for (int i = 1; i < 4; i++) {
            if (!TextUtils.isEmpty(categoryCode[i]) && !(categoryCode[i].equals(categoryCodesDefault[i]))) {
                return true;
            }
        }

        return false;
    }

    /**
     * keywordSize is the number of non-empty keywords allowed before keywords count as a filter;
     * getFilerViewStateData and getResearchYnKeyword pass 1, so adding a second keyword turns this
     * true. The checks run in order and the first hit returns.
     */
    public boolean isFilterApplied(int keywordSize) {
        if (!TextUtils.isEmpty(getFilterDelivery()) && !getFilterDelivery().equals(TrackingCodeUtil.buildDefaultCode())) {
            return true;
        }

        if (!TextUtils.isEmpty(brandNo)) {
            return true;
        }

        if (!TextUtils.isEmpty(brandName)) {
            return true;
        }

        if (appliedPrice(minPrice, minPriceDefault)) {
            return true;
        }

        if (appliedPrice(maxPrice, maxPriceDefault)) {
            return true;
        }

        if (getKeywordsSize() > keywordSize) {
            return true;
        }

        if (!TextUtils.isEmpty(couponNo)) {
            return true;
        }

        if (isCouponApplied()) {
            return true;
        }

        if (isShipToChanged()) {
            return true;
        }

        return false;
    }

    private boolean isCouponApplied() {
        return !TextUtils.isEmpty(couponNo);
    }

    /**
     * True only when shipTo is non-empty, is not "ALL" or "ALL_HUB" in any letter case, and
     * differs from the value captured by initShipTo.
     */
    private boolean isShipToChanged() {
        if (!"ALL".equalsIgnoreCase(shipTo) && !"ALL_HUB".equalsIgnoreCase(shipTo) && !TextUtils.isEmpty(shipTo) && !shipTo.equals(shipToDefault)) {
            return true;
        }
        return false;
    }

    public boolean isCategoryEmpty() {
        for (String category : categoryCode) {
            if (!TextUtils.isEmpty(category)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The other-filter flag uses a keyword allowance of 1, and the quick, slide and deal-price
     * flags are read from the delivery tracking code.
     */
    public FilterViewStateData getFilerViewStateData(Context context) {
        String filterValue = getFilterDelivery();

        boolean isQuickFilterOn = TrackingCodeUtil.hasQuick(filterValue);
        boolean isOtherFilterOn = isFilterApplied(1);
        boolean isSlideFilterOn = TrackingCodeUtil.hasFlag7(filterValue);
        boolean isDealPriceFilterOn = TrackingCodeUtil.hasYnnnn(filterValue);
        boolean isBrandFilterOn = !TextUtils.isEmpty(brandName);

        return new FilterViewStateData(itemViewType, isQuickFilterOn, isSlideFilterOn, isCouponApplied(), isDealPriceFilterOn, isOtherFilterOn, isCategoryChanged(), isBrandFilterOn);
    }

    public HashMap<String, Integer> getFilterPopupHashYn() {
        return filterPopupHashYn;
    }

    public void setFilterPopupHashYn(HashMap<String, Integer> filterPopupHashYn) {
        this.filterPopupHashYn = filterPopupHashYn;
    }

    public boolean isFreeBtnClick() {
        return isFreeBtnClick;
    }

    public void setFreeBtnClick(boolean freeBtnClick) {
        isFreeBtnClick = freeBtnClick;
    }

    public boolean isSlideClick() {
        return isSlideClick;
    }

    public void setSlideClick(boolean slideClick) {
        isSlideClick = slideClick;
    }

    public boolean isInitFilter() {
        return isInitFilter;
    }

    public void setInitFilter(boolean initFilter) {
        isInitFilter = initFilter;
    }

    /**
     * Stores the bounds as given; appliedPrice later parses them as integers, so non-numeric text
     * makes that comparison return false.
     */
    public void setMinMaxPrice(String min, String max) {
        minPrice = min;
        maxPrice = max;
    }

    public void setMinPrice(String price) {
        this.minPrice = price;
    }

    public void setMaxPrice(String price) {
        this.maxPrice = price;
    }

    public String getMinPrice() {
        if (TextUtils.isEmpty(minPrice)) {
            return "";
        }

        return minPrice;
    }

    public String getMaxPrice() {
        if (TextUtils.isEmpty(maxPrice)) {
            return "";
        }

        return maxPrice;
    }

    /**
     * Builds a price range of the form "[min,max)"; either bound may be left empty.
     */
    public String getPrice(String min, String max) {
        // Null and empty both count as a missing bound. Examples: ("100","500") gives "[100,500)",
        // ("100","") gives "[100,)", ("","500") gives "[,500)", and both missing gives "".
        boolean hasMin = min != null && !min.isEmpty();
        boolean hasMax = max != null && !max.isEmpty();

        if (hasMin || hasMax) {
            String range;
            if (hasMin) {
                range = hasMax ? String.format("%s,%s", min, max) : String.format("%s,", min);
            } else {
                range = String.format(",%s", max);
            }

            return "[" + range + ")";
        }

        return "";
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public String getBrandNo() {
        return !TextUtils.isEmpty(brandNo) ? brandNo : "";
    }

    /**
     * brandSlotNo is declared just below; it is parcelled but is not copied by the copy
     * constructor.
     */
    public void setBrandSlotNo(String brandNo) {
        this.brandSlotNo = brandNo;
    }

    private String brandSlotNo;

    public String getBrandSlotNo() {
        return !TextUtils.isEmpty(brandSlotNo) ? brandSlotNo : "";
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return !TextUtils.isEmpty(brandName) ? brandName : "";
    }

    /**
     * Prepends a space so the result can be appended straight after a keyword.
     */
    public String getBrandNameForSearch() {
        if (TextUtils.isEmpty(getBrandName())) {
            return "";
        }

        return " " + getBrandName();
    }

    /**
     * With keyword "shoes" and brand "brandA" the result is "shoes brandA"; with no keyword it is
     * just the brand name, which may be "".
     */
    public String getkeywordIncludeBrand() {
        if (TextUtils.isEmpty(getKeyword())) {
            return getBrandName();
        } else {
            return getKeyword() + getBrandNameForSearch();
        }
    }

    public void setPartialMatch(String flag) {
        partialMatch = flag;
    }

    public String getPartialMatch() {
        return partialMatch;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getShipTo() {
        return safety(shipTo);
    }

    public void setShippignFromArr(List<String> list) {
        this.shippignFromArr = list;
    }

    public void setBrandNoArr(List<String> list) {
        this.brandNoArr = list;
    }

    public List<String> getShippignFromArr() {
        return shippignFromArr;
    }

    public List<String> getBrandNoArr() {
        return brandNoArr;
    }

    /**
     * Joins the ship-from list with commas, for example ["KR","JP"] gives "KR,JP"; the list must
     * not be null.
     */
    public String getShipFrom() {
        if (shippignFromArr.isEmpty()) {
            return "";
        }

        return String.join(",", shippignFromArr);
    }

    public void setFilterPopupYn(List<String> list) {
        this.filterPopupYn = list;
    }

    public List<String> getFilterPopupYn() {
        return filterPopupYn;
    }

    public String getCategoryCodeStr() {
        return categoryCodeStr;
    }

    public void setCategoryCodeStr(String value) {
        categoryCodeStr = value;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setCurrentCategoryStep(String step) {
        this.mCurrentCategoryStep = step;
    }

    public void setCurrentCategoryValue(String value) {
        this.mCurrentCategoryValue = value;
    }

    /**
     * getStep and getValue return the same fields as getCurrentCategoryStep and
     * getCurrentCategoryValue.
     */
    public String getStep() {
        return mCurrentCategoryStep;
    }

    public String getValue() {
        return mCurrentCategoryValue;
    }

    public String getCurrentCategoryStep() {
        return mCurrentCategoryStep;
    }

    public String getCurrentCategoryValue() {
        return mCurrentCategoryValue;
    }

    /**
     * Returns the name of the deepest filled slot, falling back to slot 0 even when that is empty
     * or null.
     */
    public String getCurrentCategoryName() {
        if (!TextUtils.isEmpty(categoryName[3])) {
            return categoryName[3];
        } else if (!TextUtils.isEmpty(categoryName[2])) {
            return categoryName[2];
        } else if (!TextUtils.isEmpty(categoryName[1])) {
            return categoryName[1];
        } else {
            return categoryName[0];
        }
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getkeywordCount() {
        return this.keywordCount;
    }

    /**
     * Sets both the current and baseline ship-to, so right after this isShipToChanged is false.
     */
    public void initShipTo(String shipTo) {
        this.shipTo = shipTo;
        this.shipToDefault = shipTo;
    }

    public String getShipToDefault() {
        return safety(shipToDefault);
    }

    public String getFilterDelivery() {
        if (!TextUtils.isEmpty(filterDelivery)) {
            return filterDelivery;
        }
        return "";
    }

    public void setFilterDelivery(String filterValue) {
        this.filterDelivery = filterValue;
    }

    /**
     * With check flags, the code is rebuilt from scratch: flags 0 to 4 feed buildCode positions,
     * the PdGbTd flag is carried over from the old code, and the segment is taken from the old
     * code unless one is passed in. filterChecks must then hold at least five entries. Without
     * flags, only a non-empty segment changes the code, through applyRegion; otherwise the value
     * is stored unchanged.
     */
    private void setFilterDelivery(String filterValue, boolean[] filterChecks, String segment) {
        String newTrackingCode = filterValue;

        if (filterChecks != null) {
            String defaultSegment = TrackingCodeUtil.extractSegment(filterValue);
            if (!TextUtils.isEmpty(segment)) {
                defaultSegment = segment;
            }

            boolean unchanged = TrackingCodeUtil.hasPdGbTd(filterValue);
            newTrackingCode = TrackingCodeUtil.buildCode(filterChecks[3], filterChecks[2], false, filterChecks[4], false, filterChecks[1], filterChecks[0], unchanged, defaultSegment);
        } else {
            if (!TextUtils.isEmpty(segment)) {
                newTrackingCode = TrackingCodeUtil.applyRegion(segment, filterValue);
            }
        }

        this.filterDelivery = newTrackingCode;
    }

    public String getGoods_svc_type() {
        return goodsSvcType;
    }

    public void setGoods_svc_type(String value) {
        goodsSvcType = value;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public int getFilterState() {
        return filterState;
    }

    public void setFilterState(int state) {
        this.filterState = state;
    }

    public String getPromotion_yn() {
        return promotion_yn;
    }

    public void setPromotion_yn(String value) {
        promotion_yn = value;
    }

    public void setRelated_bg_color(String value) {
        related_bg_color = value;
    }

    public String getRelated_bg_color() {
        return related_bg_color;
    }

    public String getWeltenor_yn() {
        return weltenor_yn;
    }

    public void setWeltenor_yn(String value) {
        weltenor_yn = value;
    }

    public String getQmCtg() {
        return qm_ctg;
    }

    public void setQmCtg(String value) {
        qm_ctg = value;
    }

    public void setLensFilter(LensFilterRequest filter) {
        lensFilter = filter;
    }

    public LensFilterRequest getLensFilter() {
        return lensFilter;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCpmNo() {
        return cpm_no;
    }

    public void setCpmNo(String value) {
        cpm_no = value;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(String score) {
        reviewScore = score;
    }

    public String getOfficialShop() {
        return officialShop;
    }

    public void setOfficialShop(String officialShop) {
        this.officialShop = officialShop;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getGuarantee() {
        return this.guarantee;
    }

    public void setGartaVelType(String gaType) {
        this.gartaVelType = gaType;
    }

    public String getGartaVelType() {
        return this.gartaVelType;
    }

    public void setCoupon_label(String garraVia) {
        this.coupon_label = garraVia;
    }

    public String getCoupon_label() {
        return this.coupon_label;
    }

    public void setPartialMatchOnOff(String partialMatchOnOff) {
        this.partialMatchOnOff = partialMatchOnOff;
    }

    public void setPageNo(int PageNo) {
        this.pageNo = PageNo;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public String getPartialMatchOnOff() {
        if (TextUtils.isEmpty(partialMatchOnOff)) {
            return "";
        }

        return partialMatchOnOff;
    }

    /**
     * Only the exact lowercase "on" counts as enabled.
     */
    public boolean isPartialMatchOnOff() {
        return "on".equals(getPartialMatchOnOff()) ? true : false;
    }

    public void setResortYn(String value) {
        resortYn = value;
    }

    public String getResortYn() {
        return !TextUtils.isEmpty(resortYn) ? resortYn : "N";
    }

    public void setResearchYn(String researchYn) {
        this.researchYn = researchYn;
    }

    public String getResearchYn() {
        return researchYn;
    }

    public void setImagePV(String value) {
        imagePV = value;
    }

    public String getImagePV() {
        return imagePV;
    }

    public void setFilterNo(String filterNo) {
        this.filterNo = filterNo;
    }

    public String getFilterNo() {
        return this.filterNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponNo() {
        return !TextUtils.isEmpty(couponNo) ? couponNo : "";
    }

    /**
     * Clears only the deepest filled level and points the current step and value at its parent.
     * For {"G","100","200","300"} slot 3 is cleared, the step becomes "583" and the value "200".
     * Slot 1 is cleared only when searchTotalStatus is 1, and then the value falls back to the
     * search input; slot 0 is never cleared.
     */
    public void removeCategoryCode(int searchTotalStatus) {
        if (!TextUtils.isEmpty(categoryCode[3])) {
            categoryCode[3] = "";
            categoryName[3] = "";

            mCurrentCategoryStep = "583";
            mCurrentCategoryValue = categoryCode[2];

        } else if (!TextUtils.isEmpty(categoryCode[2])) {
            categoryCode[2] = "";
            categoryName[2] = "";

            mCurrentCategoryStep = "582";
            mCurrentCategoryValue = categoryCode[1];

        } else if (!TextUtils.isEmpty(categoryCode[1]) && searchTotalStatus == 1) {
            categoryCode[1] = "";
            categoryName[1] = "";

            mCurrentCategoryStep = "585";
            mCurrentCategoryValue = searchInput;
        }
    }

    public String[] getCategoryCode() {
        return categoryCode;
    }

    public String[] getCategoryName() {
        return categoryName;
    }

    public String getMinPriceDefault() {
        if (TextUtils.isEmpty(minPriceDefault)) {
            return "";
        }

        return minPriceDefault;
    }

    public String getMaxPriceDefault() {
        if (TextUtils.isEmpty(maxPriceDefault)) {
            return "";
        }

        return maxPriceDefault;
    }

    public void setMinMaxDefaultPrice(String pMin, String pMax) {
        minPriceDefault = pMin;
        maxPriceDefault = pMax;
    }

    /**
     * Maps the step codes that setCategoryCode writes to page names; any other step, including
     * "581", "585" and null, falls back to "list_2depth".
     */
    public String getCategoryPageName() {
        String step = getCurrentCategoryStep();

        if ("582".equals(step)) {
            return "list_2depth";
        } else if ("583".equals(step)) {
            return "list_3depth";
        } else if ("584".equals(step)) {
            return "list_4depth";
        } else {
            return "list_2depth";
        }
    }

    /**
     * Missing values count as 0, so "1000" against an unset default gives 1000 != 0 and true. If
     * either value does not parse as an int, the exception is logged and the result is false.
     */
    boolean appliedPrice(String currentPrice, String defaultPrice) {
        try {
            int current = !TextUtils.isEmpty(currentPrice) ? Integer.parseInt(currentPrice) : 0;
            int defaultValue = !TextUtils.isEmpty(defaultPrice) ? Integer.parseInt(defaultPrice) : 0;
            if (current != defaultValue) {
                return true;
            }
        } catch (NumberFormatException ex) {
            Logger.d(ex);
        }

        return false;
    }

    /**
     * The code's length and first character pick the level: one character goes to slot 0 with type
     * "GC", and longer codes starting with "1", "2" or "3" go to slots 1 to 3 with types "LC",
     * "MC" and "SC". Longer codes with any other first character and the empty string change
     * nothing; code must not be null. Only the chosen slot is written, so deeper slots keep their
     * old values.
     */
    public void setCategoryCode(String code, String name) {
        if (code.length() > 1) {
            if (code.startsWith("1")) {
                categoryName[1] = name;
                categoryCode[1] = code;

                searchType = "LC";
                mCurrentCategoryStep = "582";
                mCurrentCategoryValue = code;

            } else if (code.startsWith("2")) {
                categoryName[2] = name;
                categoryCode[2] = code;

                searchType = "MC";
                mCurrentCategoryStep = "583";
                mCurrentCategoryValue = code;

            } else if (code.startsWith("3")) {
                categoryName[3] = name;
                categoryCode[3] = code;

                searchType = "SC";
                mCurrentCategoryStep = "584";
                mCurrentCategoryValue = code;
            }

        } else if (code.length() == 1) {
            categoryName[0] = name;
            categoryCode[0] = code;

            searchType = "GC";
            mCurrentCategoryStep = "581";
            mCurrentCategoryValue = code;
        }
    }

    /**
     * The length checks keep these setters from writing past a shorter array, such as the
     * one-element array made by the filterNo constructor; null is stored as "".
     */
    public void setGdlcCode(String code) {
        if (categoryCode != null && categoryCode.length > 1) {
            categoryCode[1] = code == null ? "" : code;
        }
    }

    public void setGdmcCode(String code) {
        if (categoryCode != null && categoryCode.length > 2) {
            categoryCode[2] = code == null ? "" : code;
        }
    }

    public void setGdscCode(String code) {
        if (categoryCode != null && categoryCode.length > 3) {
            categoryCode[3] = code == null ? "" : code;
        }
    }

    /**
     * Clones both arrays so later edits to the caller's arrays do not move the baseline.
     */
    public void setCategoryCodesDefault(String[] codes, String[] names) {
        categoryCodesDefault = codes.clone();
        categoryNameDefault = names.clone();
    }

    public String[] getCategoryCodesDefault() {
        return categoryCodesDefault;
    }

    public String[] getCategoryNameDefault() {
        return categoryNameDefault;
    }

    /**
     * Appends the keyword to searchInput with a space and also to the list, keeping keywordCount
     * in step; an empty keyword changes nothing.
     */
    public void setRefineKeyword(String refineKeyword) {
        if (!TextUtils.isEmpty(refineKeyword)) {
            searchInput = searchInput + " " + refineKeyword;

            if (keywords != null) {
                keywords.add(refineKeyword);
                keywordCount = String.valueOf(keywords.size());
            }
        }
    }

    /**
     * Replaces the whole list in place, marks the search type "RE", and rebuilds searchInput by
     * joining the new keywords with spaces.
     */
    private void setRefineFilterKeyword(List<String> searchKeywords) {
        searchType = "RE";
        keywords.clear();
        keywords.addAll(searchKeywords);
        keywordCount = String.valueOf(keywords.size());

        this.searchInput = setSearchInputKeyword();
    }

    /**
     * Each change*Filter method toggles one flag in the delivery code through the matching
     * TrackingCodeUtil invert call and stores the result; an unset code is passed on as "".
     */
    public void changeDealFilter() {
        String filterDelivery = this.getFilterDelivery();
        filterDelivery = TrackingCodeUtil.buildCodeInvertPdGbTd(filterDelivery);
        this.setFilterDelivery(filterDelivery);
    }

    public void changeQsFilter() {
        String filterDelivery = this.getFilterDelivery();
        filterDelivery = TrackingCodeUtil.buildCodeInvertY(filterDelivery);
        this.setFilterDelivery(filterDelivery);
    }

    public void changeQxFilter() {
        String filterDelivery = this.getFilterDelivery();
        filterDelivery = TrackingCodeUtil.buildCodeInvertZ(filterDelivery);
        this.setFilterDelivery(filterDelivery);
    }

    public void changeFreeFilter() {
        String filterDelivery = this.getFilterDelivery();
        filterDelivery = TrackingCodeUtil.buildCodeInvertX(filterDelivery);
        this.setFilterDelivery(filterDelivery);
    }

    public void changeStorePickUpFilter() {
        String filterDelivery = this.getFilterDelivery();
        filterDelivery = TrackingCodeUtil.buildCodeInvertA(filterDelivery);
        this.setFilterDelivery(filterDelivery);
    }

    /**
     * With searchStatus 1 the first keyword is kept even if it matches, and the scan starts after
     * it; every other entry equal to removeKeyword is dropped. For ["bag","red","red"] with status
     * 1 and "red" the list becomes ["bag"]. The search type then becomes "RE" and searchInput is
     * rebuilt from what remains.
     */
    public void removeKeyword(String removeKeyword, int searchStatus) {
        if (keywords != null && keywords.size() > 0) {
            List<String> newKeywordList = new ArrayList<>();
            if (searchStatus == 1) {
                newKeywordList.add(keywords.get(0));
            }

            int size = keywords.size();
            for (int i = newKeywordList.size(); i < size; i++) {
                String keyword = keywords.get(i);
                if (!removeKeyword.equals(keyword)) {
                    newKeywordList.add(keyword);
                }
            }

            this.keywords = newKeywordList;
        }

        keywordCount = String.valueOf(keywords.size());
        searchType = "RE";

        this.searchInput = setHistoryKeyword();
    }

    /**
     * Counts only non-empty entries, so ["bag",""] gives 1 while keywordCount would say "2".
     */
    public int getKeywordsSize() {
        int count = 0;
        Iterator i = keywords.iterator();
        String keyword = null;

        while (i.hasNext()) {
            keyword = (String) i.next();
            if (!TextUtils.isEmpty(keyword)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Joins every keyword after the first with single spaces, for example ["bag","red","small"]
     * gives "red small"; a list of zero or one entries gives "".
     */
    public String getReSearchKeyword() {
        String result = "";
        String keyword = null;

        if (keywords != null) {
            if (keywords.size() > 1) {
                for (int i = 1; i < keywords.size(); i++) {
                    keyword = keywords.get(i);
                    result += keyword + " ";
                }
            }
        }

        return result.trim();
    }

    /**
     * "Y" when any of these holds: a filter is applied with a keyword allowance of 1, the category
     * changed, the second keyword makes isRefineSearch true, resortYn is exactly "Y", or
     * hasDefaultCondition is set.
     */
    public String getResearchYnKeyword() {
        boolean filterYn = isFilterApplied(1);
        boolean categoryChange = isCategoryChanged();
        boolean refineKeyword = false;
        if (keywords != null && keywords.size() > 1) {
            refineKeyword = isRefineSearch(keywords.get(1));
        }

        boolean manualReSort = "Y".equals(resortYn) ? true : false;

        String researchYn = "N";
        if (filterYn || categoryChange || refineKeyword || manualReSort || hasDefaultCondition) {
            researchYn = "Y";
        }

        return researchYn;
    }

    /**
     * searchInput is passed as the refine keyword, so any non-empty input already yields "Y"; "N"
     * comes back only when there is no input, no non-default delivery code, no price bound, and
     * the sort type is "1".
     */
    public String getResearchYnCategory() {
        boolean priceYn = isRefineSearch(searchInput);
        String researchYn = "Y";
        if (priceYn == false && "1".equals(getSortType())) {
            researchYn = "N";
        }
        return researchYn;
    }

    /**
     * Also assigns the untrimmed join to searchInput as it goes; the caller then stores the
     * trimmed return value.
     */
    private String setSearchInputKeyword() {
        searchInput = "";

        if (keywords != null && keywords.size() > 0) {
            for (String keyword : keywords) {
                searchInput = searchInput + " " + keyword;
            }
        }

        return searchInput.trim();
    }

    /**
     * Joins the keywords with single spaces and trims; an empty list gives "".
     */
    private String setHistoryKeyword() {
        String setKeyword = "";

        for (String keyword : keywords) {
            setKeyword += keyword + " ";
        }

        return setKeyword.trim();
    }

    /**
     * baseUri must match one of the two search-total forms exactly, including the trailing "?", to
     * get only search_str; any other base gets the codes and names for slots 1 to 3, and slot 0 is
     * never added.
     */
    public String getUri(String baseUri) {
        UriHelper helper = new UriHelper(baseUri);

        if (baseUri.equals("qoo10://searchtotal?")
                || baseUri.equals("qoo10h://searchtotal?")) {
            helper.addParameter("search_str", safety(this.searchInput), true);
        } else {
            helper.addParameter("gdlc_cd", safety(categoryCode[1]), true);
            helper.addParameter("gdmc_cd", safety(categoryCode[2]), true);
            helper.addParameter("gdsc_cd", safety(categoryCode[3]), true);
            helper.addParameter("gdlc_nm", safety(categoryName[1]), true);
            helper.addParameter("gdmc_nm", safety(categoryName[2]), true);
            helper.addParameter("gdsc_nm", safety(categoryName[3]), true);
        }

        return helper.getUri().toString();
    }

    /**
     * Object.clone is shallow, so the clone shares the category arrays, keyword list and other
     * reference fields with this object; use deepCopy or the copy constructor for independent
     * state.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Round-trips every non-static, non-transient field through Gson JSON, so arrays, lists and
     * lensFilter come back as new objects, unlike the Parcel and copy-constructor paths that carry
     * only a subset.
     */
    public SearchInfo deepCopy() {
        SearchInfo copy = null;

        String json = new Gson().toJson(this);

        copy = new Gson().fromJson(json, SearchInfo.class);

        return copy;
    }

    /**
     * Treats null, empty and the literal text "null" alike and returns "" for each.
     */
    private String safety(String input) {
        if (TextUtils.isEmpty(input) || "null".equals(input)) {
            return "";
        }
        return input;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and field set must match the Parcel constructor exactly; color, model, lensFilter,
     * prices defaults and the other unlisted fields are not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchType);
        dest.writeString(searchInput);
        dest.writeString(filterDelivery);
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeString(brandNo);
        dest.writeString(brandSlotNo);
        dest.writeString(brandName);
        dest.writeString(partialMatchOnOff);
        dest.writeStringArray(categoryCode);
        dest.writeStringArray(categoryName);
        dest.writeString(mCurrentCategoryStep);
        dest.writeString(mCurrentCategoryValue);
        dest.writeString(globalYN);
        dest.writeString(shipTo);
        dest.writeString(imageUrl);
        dest.writeString(keywordCount);
        dest.writeStringList(keywords);
        dest.writeString(sortType);
        dest.writeString(imagePV);
        dest.writeString(resortYn);
        dest.writeString(couponNo);
        dest.writeString(shipToDefault);
        dest.writeStringArray(categoryCodesDefault);
        dest.writeStringArray(categoryNameDefault);

        dest.writeString(keyword);
        dest.writeString(categoryValue);
    }
}
