/*
 * Collects the data behind a search filter: category levels, coupons, brands, ship-from and
 * available nation lists, and a SearchFilterInfo that holds the current picks. setCategoryInfo and
 * setSearchInfo each build a fresh SearchFilterInfo from a SearchInfo, so whichever runs last
 * replaces the other's result, and a null argument keeps the current one. SearchFilterInfo keeps
 * category codes and names in four slots, one per depth from 0 to 3, along with price, brand,
 * nation, delivery, coupon and keyword choices, and derives five delivery-type flags from
 * filterDelivery. Several getters turn null or empty strings into "".
 */
package net.sytador.common.shopping.search;

import delivery.DeliveryTypes;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sytador.common.data.models.jsonentity.CategorySearchResult;
import net.sytador.common.data.models.jsonentity.SearchBrand;
import net.sytador.common.jsonentity.CouponInfoList;

public class SearchFilterData {

    private List<List<CategorySearchResult>> categoryList;
    private CouponInfoList couponList;
    private List<SearchBrand> searchBrandList;
    private List<CategorySearchResult> searchShipFromNationList;
    private List<CategorySearchResult> availableNationList;
    private SearchFilterInfo searchInfo;
    private String lastDeliveryNationCode;

    public List<CategorySearchResult> getAvailableNationList() {
        return availableNationList;
    }

    public List<List<CategorySearchResult>> getCategoryFilterSearchResult() {
        return categoryList;
    }

    public CouponInfoList getCouponList() {
        return couponList;
    }

    public String getLastDeliveryNationCode() {
        // Returns "" in place of null or empty, so callers can compare or concatenate the result
        // without a null check.
        return !TextUtils.isEmpty(lastDeliveryNationCode) ? lastDeliveryNationCode : "";
    }

    public List<SearchBrand> getSearchBrandList() {
        return searchBrandList;
    }

    public SearchFilterInfo getSearchInfo() {
        return searchInfo;
    }

    public List<CategorySearchResult> getShippingList() {
        return searchShipFromNationList;
    }

    public void setCategoryData(List<List<CategorySearchResult>> categoryData) {
        this.categoryList = categoryData;
    }

    /**
     * Uses only the category parts of searchInfo, so price, brand, keyword and delivery values
     * from an earlier setSearchInfo are lost when this call replaces searchInfo.
     */
    public void setCategoryInfo(SearchInfo searchInfo) {
        if (searchInfo != null) {
            this.searchInfo = new SearchFilterInfo(searchInfo.getCategoryCode(), searchInfo.getCategoryName(), searchInfo.getCategoryCodesDefault(), searchInfo.getCategoryNameDefault());
        }
    }

    public void setCouponInfo(CouponInfoList couponList) {
        this.couponList = couponList;
    }

    public void setFilterData(List<SearchBrand> searchBrandList, List<CategorySearchResult> searchShipFromNationList, List<CategorySearchResult> availableNationList, String lastDeliveryNationCode) {
        this.searchBrandList = searchBrandList;
        this.searchShipFromNationList = searchShipFromNationList;
        this.availableNationList = availableNationList;
        this.lastDeliveryNationCode = lastDeliveryNationCode;
    }

    /**
     * The new SearchFilterInfo starts with four empty category slots, so it replaces any
     * categories set earlier through setCategoryInfo.
     */
    public void setSearchInfo(SearchInfo searchInfo) {

        if (searchInfo != null) {
            this.searchInfo = new SearchFilterInfo(searchInfo.getFilterDelivery(),
                    searchInfo.getMinPrice(),
                    searchInfo.getMaxPrice(),
                    searchInfo.getBrandNo(),
                    searchInfo.getBrandName(),
                    searchInfo.getPartialMatchOnOff(),
                    searchInfo.getKeywords(),
                    searchInfo.getShipTo(),
                    searchInfo.getCouponNo()
            );
        }
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing SearchFilterData; the
     * outer setters are the ones that create it here.
     */
    public class SearchFilterInfo {
        /**
         * Slot i holds the code at depth i: a one-character code goes in slot 0, and longer codes
         * go in slots 1 to 3 by their leading digit.
         */
        private String[] categoryCode = new String[]{"", "", "", ""};
        private String[] categoryName = new String[]{"", "", "", ""};
        private String[] categoryCodesDefault = new String[]{"", "", "", ""};
        private String[] categoryNamesDefault = new String[]{"", "", "", ""};
        private String oldSeletedCode;
        private String filterDelivery;

        private String minPrice;
        private String maxPrice;
        private String brandNo;
        private String brandName;
        private String nation;
        private String shipTo;
        /**
         * This default holds only for the category constructor; the other constructor overwrites
         * it with whatever it is given, null included.
         */
        private String partialMatchOnOff = "on";
        /**
         * Holds one flag for each delivery type from 0 to 4, rebuilt from filterDelivery by
         * initTypeCheckArray.
         */
        private boolean[] typeCheck = new boolean[]{false, false, false, false, false};
        private List<String> keywords = new ArrayList<>();
        private String couponNo;
        private String keyword;

        public SearchFilterInfo(String[] categoryCode,
                                String[] categoryName,
                                String[] categoryCodesDefault,
                                String[] categoryNamesDefault) {
            // The arrays are cloned, so later edits through setCategoryCode or removeCategory
            // don't reach the caller's arrays, and the caller's edits don't reach these.
            this.categoryCode = categoryCode.clone();
            this.categoryName = categoryName.clone();
            this.categoryCodesDefault = categoryCodesDefault.clone();
            this.categoryNamesDefault = categoryNamesDefault.clone();
        }

        public SearchFilterInfo(String filterDelivery,
                                String minPrice,
                                String maxPrice,
                                String brandNo,
                                String brandName,
                                String partialMatchOnOff,
                                List<String> keywords,
                                String shipTo,
                                String couponNo) {
            this.filterDelivery = filterDelivery;
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.brandNo = brandNo;
            this.brandName = brandName;
            this.partialMatchOnOff = partialMatchOnOff;
            // The keywords are copied into a new list, so setKeyword and setResetData change only
            // this copy.
            this.keywords = new ArrayList<>();
            this.keywords.addAll(keywords);
            this.shipTo = shipTo;
            this.couponNo = couponNo;

            // This has to run after filterDelivery is set, because the flags are computed from it.
            initTypeCheckArray();
        }

        /**
         * Treats null, an empty string and the literal text "null" alike, and maps all three to
         * "".
         */
        private String safety(String safeString) {
            return !TextUtils.isEmpty(safeString) && !"null".equals(safeString) ? safeString : "";
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandNo() {
            return !TextUtils.isEmpty(brandNo) ? brandNo : "";
        }

        public String getCouponNo() {
            return !TextUtils.isEmpty(couponNo) ? couponNo : "";
        }

        public String getFilterDelivery() {
            return filterDelivery;
        }

        /**
         * Gdlc, Gdmc and Gdsc read slots 1, 2 and 3 and clean each value through safety.
         */
        public String getGdlcCode() {
            return safety(categoryCode[1]);
        }

        public String getGdmcCode() {
            return safety(categoryCode[2]);
        }

        public String getGdscCode() {
            return safety(categoryCode[3]);
        }

        public String getKeyword() {
            return keyword;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        /**
         * Returns the code in the deepest filled slot: for codes {"A","100","",""} the index is 1
         * and the result is "100".
         */
        public String getLastCategoryCode() {
            int codeIndex = getLastCodeIndex();
            return categoryCode[codeIndex];
        }

        /**
         * Scans from slot 3 down to slot 0 and returns the first non-empty index. It returns 0
         * when every slot is empty or the array is null, the same result as when only slot 0 is
         * filled.
         */
        public int getLastCodeIndex() {
            if (categoryCode != null) {
                for (int i = 3; i >= 0; i--) {
                    if (!TextUtils.isEmpty(categoryCode[i])) {
                        return i;
                    }
                }
            }
            return 0;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getNation() {
            return !TextUtils.isEmpty(nation) ? nation : "";
        }

        public String getOldSeletedCode() {
            return oldSeletedCode;
        }

        public String getShipTo() {
            return shipTo;
        }

        /**
         * Returns a copy, so callers can't change the stored flags through the result.
         */
        public boolean[] getTypeCheck() {
            return Arrays.copyOf(typeCheck, typeCheck.length);
        }

        /**
         * Builds a new array, then sets each slot i from the matching DeliveryTypes check on the
         * current filterDelivery.
         */
        public void initTypeCheckArray() {
            typeCheck = new boolean[]{false, false, false, false, false};
            for (int i = 0; i < 5; i++) {
                if (i == 0) {
                    typeCheck[i] = DeliveryTypes.isDeliveryType0(filterDelivery);
                }
                else if (i == 1) {
                    typeCheck[i] = DeliveryTypes.isDeliveryType1(filterDelivery);
                }
                else if (i == 2) {
                    typeCheck[i] = DeliveryTypes.isDeliveryType2(filterDelivery);
                }
                else if (i == 3) {
                    typeCheck[i] = DeliveryTypes.isDeliveryType3(filterDelivery);
                }
                else if (i == 4) {
                    typeCheck[i] = DeliveryTypes.isDeliveryType4(filterDelivery);
                }
            }
        }

        /**
         * Stops at the first non-empty code and returns true only when all four slots are null or
         * empty.
         */
        public boolean isCategoryEmpty() {
            boolean isEmpty = true;
            for (String code : categoryCode) {
                isEmpty = TextUtils.isEmpty(code);
                if (!isEmpty) break;
            }

            return isEmpty;
        }

        /**
         * True only for the exact text "on"; null or any other value counts as off.
         */
        public boolean isPartialMatchOnOff(){
            return "on".equals(partialMatchOnOff); //default
        }

        /**
         * Depth 0 clears every slot. Depth 1 clears slot 2 and then falls through to clear slot 3
         * as well. Depth 2 clears only slot 3, and any other depth does nothing.
         */
        public void removeCategory(int categoryDepth) {
            switch (categoryDepth) {
                case 0:
                    categoryCode = new String[]{"", "", "", ""};
                    categoryName = new String[]{"", "", "", ""};
                    break;
                case 1:
                    categoryCode[2] = "";
                    categoryName[2] = "";
                case 2:
                    categoryCode[3] = "";
                    categoryName[3] = "";
                    break;
                default:
                    break;
            }
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandNo(String brandNo) {
            this.brandNo = brandNo;
        }

        /**
         * Picks the slot from the code: a one-character code goes to slot 0, and longer codes go
         * to slot 1, 2 or 3 by their leading digit, so "200145" fills slot 2. The slot's previous
         * code is first saved in oldSeletedCode. An empty code, or a longer one starting with any
         * other character, changes nothing.
         */
        public void setCategoryCode(String code, String name) {
            if (code.length() > 1) {
                if (code.startsWith("1")) {
                    oldSeletedCode = categoryCode[1];
                    categoryName[1] = name;
                    categoryCode[1] = code;
                }
                else if (code.startsWith("2")) {
                    oldSeletedCode = categoryCode[2];
                    categoryName[2] = name;
                    categoryCode[2] = code;
                }
                else if (code.startsWith("3")) {
                    oldSeletedCode = categoryCode[3];
                    categoryName[3] = name;
                    categoryCode[3] = code;
                }
            }
            else if (code.length() == 1) {
                oldSeletedCode = categoryCode[0];
                categoryName[0] = name;
                categoryCode[0] = code;
            }
        }

        /**
         * Clears codes and names but leaves the default arrays and oldSeletedCode unchanged.
         */
        public void setCateogryReset() {
            categoryCode = new String[]{"", "", "", ""};
            categoryName = new String[]{"", "", "", ""};
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setFilterDelivery(String filterDelivery) {
            this.filterDelivery = filterDelivery;
        }

        public void setFilterNation(String filterNation) {
            this.nation = filterNation;
        }

        /**
         * Sets the current keyword and also appends it to keywords, so repeated calls grow the
         * list, duplicates included.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
            this.keywords.add(keyword);
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        /**
         * Sets delivery, price, brand, nation, ship-to and coupon to "" and recomputes the
         * delivery flags. Categories, partial match and keyword are left unchanged. When resetType
         * is 1, keywords keep only their first entry, so ["shoes","red"] becomes ["shoes"]; any
         * other type empties the list.
         */
        public void setResetData(int resetType) {
            this.filterDelivery = "";
            initTypeCheckArray();

            this.minPrice = "";
            this.maxPrice = "";
            this.brandNo = "";
            this.brandName = "";
            this.nation = "";

            if (keywords != null && keywords.size() > 0) {
                String keyword = keywords.get(0);
                keywords.clear();

                if (resetType == 1) {
                    keywords.add(keyword);
                }
            }
            this.shipTo = "";
            this.couponNo = "";
        }

        public void setShipTo(String shipTo) {
            this.shipTo = shipTo;
        }

        /**
         * Stores the given array itself rather than a copy, until initTypeCheckArray builds a new
         * one.
         */
        public void setTypeCheckArray(boolean[] typeCheckArray) {
            this.typeCheck = typeCheckArray;
        }

    }

}
