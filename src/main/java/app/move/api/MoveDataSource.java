/*
 * Declares the data layer behind the Move screens. It covers cache writes and reads, blocking
 * loads that throw IOException, and loads that return RxJava Single, Maybe or Observable streams
 * for callers to subscribe to. Two default methods give the best seller calls fixed defaults by
 * forwarding to the full overloads. The nested MoveDataSourceDefaults class holds static forwards
 * that take a bit mask and a trailing marker. Each set bit replaces one argument with a default
 * (null, an empty string or page 1) before the call reaches the instance passed in, and a non-null
 * marker is rejected with UnsupportedOperationException.
 */
package app.move.api;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import net.sytador.common.domain.models.wish.ShareShortUrlDataHeader;
import net.sytador.common.move.data.models.MoveSellerCouponList;
import net.sytador.common.move.domain.models.bestseller.MoveSectionBestSellerCategory;
import net.sytador.common.move.domain.models.bestseller.MoveBestSellerViewObject;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestData;
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestItemObject;
import net.sytador.common.move.domain.models.home.MoveHomeCategoryBestObject;
import net.sytador.common.move.domain.models.home.MoveHomeSavedObject;
import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;
import net.sytador.common.move.domain.models.home.MoveInnerWearSavedObject;
import net.sytador.common.move.domain.models.home.MoveInterestCategoryData;
import net.sytador.common.move.domain.models.home.MoveRecommendInterestItemData;
import net.sytador.common.move.domain.models.pick.NorviRelResponseDataVO;
import net.sytador.common.move.domain.models.pick.NorviRelViewObject;
import net.sytador.common.move.domain.models.PelraDorData;
import net.sytador.common.move.domain.models.shop.PelraDorSectionViewObject;
import net.sytador.common.move.domain.models.video.MoveVideoSectionDataVO;
import net.sytador.common.move.domain.models.home.MoveHomeTotalViewObject;
import net.sytador.common.move.domain.models.pick.NorviRelMoreGoodsRequestValue;
import net.sytador.common.move.domain.models.aldevex.MoveCategoryStyleSortInfo;
import net.sytador.common.move.domain.models.aldevex.MoveSectionAldeVexVO;
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexCategoriesObject;
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexDataState;
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexItemTotalVO;
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexSectionCouponObject;
import net.sytador.common.move.domain.models.aldevex.MoveAldeVexTotalVO;
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopExhibitionViewObject;
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopHomeViewObject;
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopPromotionSearchObject;
import net.sytador.common.move.domain.models.sellershop.MoveSellerShopViewObject;
import net.sytador.common.move.domain.models.sellershop.ShopModelItemListViewObject;
import net.sytador.common.move.domain.models.srp.MoveFilterAttributesVO;
import net.sytador.common.data.models.keyword.SearchAutoResult;
import net.sytador.common.move.domain.models.srp.MoveFilterDataVO;
import net.sytador.common.move.domain.models.srp.MoveSearchInfo;
import net.sytador.common.move.domain.models.srp.MoveSearchVO;

/**
 * Methods that declare IOException return their value directly. The rest return io.reactivex types
 * or nothing. The page cache reads (Single) fail when nothing is stored under their key, so
 * callers fall back to a network load; getMoveCachedData (Maybe) completes empty instead.
 */
public interface MoveDataSource {

    // Cache writes and reads, keyed as MoveRepositoryImpl documents.
    void cacheMoveSectionObject(Object data);
    /**
     * Takes a String key from the caller, as cacheMoveSearchKeyword and updateMoveAldeVexState do;
     * the list may have any element type.
     */
    void cacheMoveSellerProducts(List<?> list, String key);
    void cacheMoveSearchObject(Object data);
    void cacheMoveSellerShop(Object data);
    void cacheMoveInnerWearSection(Object data);
    void cacheMoveCategories(Object data);
    void cacheMoveSearchKeyword(String keyword, Object data);
    /**
     * Takes the selected category along with the list; getCategoryCache takes the same category
     * type when reading back.
     */
    void saveCategoryCache(List<?> list, MoveSectionBestSellerCategory selectedCategory);
    /**
     * Takes List<Object> rather than List<?> as the other list writes do, so a list with a
     * narrower element type will not compile here unless it is copied into a List<Object> or cast.
     */
    void saveBottomItemsCache(List<Object> list);
    void saveBestSellerCache(List<?> list);
    void updateMoveAldeVexState(MoveAldeVexDataState state, String key);
    Single<String> refreshMoveHome();
    Single<String> getCategoryCache(MoveSectionBestSellerCategory selectedCategory);
    /**
     * refreshMoveCategories and refreshMoveSearchFilter emit typed saved objects, while the other
     * refresh and cache reads in this group emit String.
     */
    Single<MoveHomeSavedObject> refreshMoveCategories();
    Single<String> refreshMoveSearchResult();
    Single<String> refreshMoveBanner();
    Single<MoveInnerWearSavedObject> refreshMoveSearchFilter();
    Single<String> getBestSellerCache();
    Single<String> getBottomItemsCache();
    /**
     * Returns Maybe rather than Single, so a subscriber must handle completion with no value as
     * well as success and error.
     */
    Maybe<String> deleteMoveRecommendKeyword(String key);
    /**
     * The JSON stored under key; completes empty when nothing is stored.
     */
    Maybe<String> getMoveCachedData(String key);
    /**
     * Varargs: a call with no keys passes an empty array, not null, unless the caller passes null
     * explicitly.
     */
    void logMoveEvents(String... keys);
    void clearMoveCache();

    /**
     * getMoveHomeTotalViewData and getMoveHomeTotalView take identical parameters and return the
     * same type, so the signatures alone do not tell them apart.
     */
    MoveHomeTotalViewObject getMoveHomeTotalViewData(int defaultStyleCode, String personalGdNos, String personalGdTypes, String wishShopList) throws IOException;
    MoveHomeTotalViewObject getMoveHomeTotalView(int defaultStyleCode, String personalGdNos, String personalGdTypes, String wishShopList) throws IOException;
    List<LorveTorData> getMoveRecommendContentsList(String contentId, String gaProductType) throws IOException;
    List<MoveHomeCategoryBestData> getMoveHomeBestSellerList(String codes, int pickIndex, String gaProductType, int goodsCount, List<MoveHomeCategoryBestData> categoryList) throws IOException;
    /**
     * Returns a kotlin.Pair; from Java, read its two halves with getFirst() and getSecond().
     */
    Pair<MoveHomeCategoryBestObject, MoveHomeCategoryBestItemObject> getMoveSortedPair(int categoryNo, String gaProductType, int goodsCount, int selectPosition, String goodsInfo) throws IOException;
    List<MoveRecommendInterestItemData> filterMoveSellerProducts(List<MoveRecommendInterestItemData> interestList, List<MoveInterestCategoryData> omniousList, String productType) throws IOException;

    MoveSectionAldeVexVO getMoveSectionAldeVex() throws IOException;
    MoveSectionAldeVexVO getMoveSectionAldeVexInfo() throws IOException;
    MoveAldeVexTotalVO getMoveAldeVexTotal(int styleCode, int sellerNo, int pageNo) throws IOException;
    MoveAldeVexCategoriesObject getMoveAldeVexCategories() throws IOException;
    MoveAldeVexSectionCouponObject getMoveAldeVexCoupon(int styleCode) throws IOException;
    MoveAldeVexItemTotalVO getMoveAldeVexItems(int styleCode, int sellerNo, MoveCategoryStyleSortInfo info) throws IOException;

    /**
     * MoveDataSourceDefaults.getMoveFilterData reaches this method with category and attribute set
     * to null when its mask bits 2 and 4 are set.
     */
    MoveFilterDataVO getMoveFilterData(MoveSearchInfo searchInfo, String category, String attribute) throws IOException;
    /**
     * Returns a Single, so no IOException is declared and failures reach the subscriber's error
     * path. MoveDataSourceDefaults.requestMoveSearchData nulls keyword with mask bit 2 and
     * attribute with bit 4.
     */
    Single<MoveSearchVO> requestMoveSearchData(MoveSearchInfo searchInfo, String keyword, String attribute);
    /**
     * Returns its result directly yet declares no checked exception, so callers need no
     * IOException handling here; the same holds for getMoveFilterAttributes.
     */
    MoveSearchVO getMoveSearchResult(MoveSearchInfo searchInfo);
    /**
     * The filter data of a seller shop's promotion search (search type and promotion number).
     */
    MoveFilterDataVO getMoveFilterDataWithCategory(MoveSearchInfo searchInfo, String sellCustNo, String filterType, String promotionNo) throws IOException;
    MoveFilterAttributesVO getMoveFilterAttributes(String category, String keyword);
    /**
     * The category suggestions for a typed keyword; an empty list when there are none.
     */
    List<SearchAutoResult> getMoveCategoryList(String keyword) throws IOException;

    // Shop page sections.
    Observable<PelraDorSectionViewObject> getMoveBannerList(String wishShopList);
    Observable<PelraDorSectionViewObject> getMoveSectionTopBanner();
    Observable<PelraDorSectionViewObject> getMoveSearchSuggestions();
    Observable<PelraDorSectionViewObject> getMoveCategoryRanking();
    Single<List<PelraDorData>> requestMoveSearchHistory(String styleCode);
    Single<List<LorveTorData>> deleteMoveSearchKeyword(String sellCustNo);

    // Video, pick and module pages.
    Single<MoveVideoSectionDataVO> requestMoveAldeVexFilter(String defaultStyleCode, String styleCode, String wishShopList, String wishGoodsList, String brandWishList);
    /**
     * Filter values arrive as a String-to-String map; requestLorveTorWithOptions takes the same
     * shape but emits NorviRelResponseDataVO.
     */
    Single<MoveVideoSectionDataVO> requestLorveTorWithFilters(int pageNumber, int pageSize, Map<String, String> value);
    Single<MoveVideoSectionDataVO> requestTagVideos(boolean followFlag, int pageNumber, int pageSize, String tagCode);
    Single<NorviRelResponseDataVO> requestLorveTorWithOptions(int pageNumber, int pageSize, Map<String, String> value);
    Single<List<LorveTorData>> getNorviRelMoreGoods(NorviRelMoreGoodsRequestValue requestValue);
    Single<MoveHomeSectionViewObject> requestHomeSection(int pageNumber, int pageSize, int slotId);
    Single<NorviRelViewObject> requestPick(int pageNumber, int pageSize, String myKeyword);

    // Best seller page.
    Observable<MoveBestSellerViewObject> getMoveSectionCategoryGdmcItems(int selectSection, String gdlcCd, String gdmcCd);
    /**
     * The trailing int is the page; the three-argument default method below and the bit-8 helper
     * both pass 1.
     */
    Observable<MoveBestSellerViewObject> getMoveSectionBestGoods(MoveSectionBestSellerCategory selectedCategory, String gdlcCd, String gdmcCd, int selectCategory);

    /** The category list with no category selected (both codes ""). */
    default Observable<MoveBestSellerViewObject> getMoveSectionCategoryGdmcItems(int selectSection) {
        // Empty strings, not null, mean no code selected, the same values the mask helper
        // getMoveSectionCategoryGdmc substitutes.
        return getMoveSectionCategoryGdmcItems(selectSection, "", "");
    }

    /** The best goods of a category, first page. */
    default Observable<MoveBestSellerViewObject> getMoveSectionBestGoods(MoveSectionBestSellerCategory selectedCategory, String gdlcCd, String gdmcCd) {
        // Delegates with 1, the same value MoveDataSourceDefaults.getMoveSectionBestGoods uses
        // when mask bit 8 is set.
        return getMoveSectionBestGoods(selectedCategory, gdlcCd, gdmcCd, 1);
    }

    // Seller shop.
    Observable<String> createMoveShareShortUrl(ShareShortUrlDataHeader shareShortUrlDataHeader);
    MoveSellerCouponList getMoveSellerCouponList(String sellCustNo) throws IOException;
    MoveSellerShopHomeViewObject getMoveSellerShopHome(String sellCustNo) throws IOException;
    MoveSellerShopViewObject getMoveSellerShopView(String sellCustNo) throws IOException;
    List<LorveTorData> getMoveSellerGoodsList(int keywordNo, String sellCustNo, boolean headerTitle) throws IOException;
    MoveSellerShopPromotionSearchObject getMoveSellerShopPromotionSearch(MoveSearchInfo searchInfo, String keyword, String code) throws IOException;
    ShopModelItemListViewObject getPelraDorModelItemList(String sellCustNo, int pickIndex, String gaProductType) throws IOException;
    MoveSellerShopExhibitionViewObject getMoveSellerShopExhibition(String sellCustNo, String cid, int pageNo) throws IOException;

    // Static helpers that fill in default values for parameters whose bit is set in mask.
    abstract class MoveDataSourceDefaults {
        /**
         * Bit 2 replaces searchType, which is passed as keyword, with null, and bit 4 replaces
         * isEscrow, passed as attribute; bit 1 is not tested. Example: mask 6 sends (info, null,
         * null), and mask 2 sends (info, null, isEscrow). The result is a raw Single, so assigning
         * it to Single<MoveSearchVO> gives an unchecked warning.
         */
        public static Single requestMoveSearchData(MoveDataSource movedatasource, MoveSearchInfo info, String searchType, String isEscrow, int mask, Object marker) {
            // Any non-null marker throws before the delegate is called, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSearchData");
            }
            return movedatasource.requestMoveSearchData(info, (mask & 2) != 0 ? null : searchType, (mask & 4) != 0 ? null : isEscrow);
        }

        /**
         * Uses the same bit layout as requestMoveSearchData: bit 2 nulls searchResultKey, which is
         * passed as category, and bit 4 nulls queryKey, passed as attribute. It declares
         * IOException because the method it forwards to does.
         */
        public static MoveFilterDataVO getMoveFilterData(MoveDataSource movedatasource, MoveSearchInfo info, String searchResultKey, String queryKey, int mask, Object marker) throws IOException {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSearchFilterInfo");
            }
            return movedatasource.getMoveFilterData(info, (mask & 2) != 0 ? null : searchResultKey, (mask & 4) != 0 ? null : queryKey);
        }

        /**
         * Only bit 8 is tested, and it resets page to 1; shopCode and sortType pass through
         * unchanged even when bit 2 or 4 is set. Example: mask 8 with page 5 requests page 1, and
         * mask 0 with page 5 requests page 5.
         */
        public static Observable getMoveSectionBestGoods(MoveDataSource movedatasource, MoveSectionBestSellerCategory category, String shopCode, String sortType, int page, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSectionBestGoods");
            }
            return movedatasource.getMoveSectionBestGoods(category, shopCode, sortType, (mask & 8) != 0 ? 1 : page);
        }

        /**
         * Bit 2 blanks shopCode and bit 4 blanks goodsCode to "", not null. Example: mask 6 calls
         * getMoveSectionCategoryGdmcItems(categoryId, "", ""), the same call the one-argument
         * default method makes.
         */
        public static Observable getMoveSectionCategoryGdmc(MoveDataSource movedatasource, int categoryId, String shopCode, String goodsCode, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSectionCategoryGdmcItems");
            }
            return movedatasource.getMoveSectionCategoryGdmcItems(categoryId, (mask & 2) != 0 ? "" : shopCode, (mask & 4) != 0 ? "" : goodsCode);
        }
    }
}
