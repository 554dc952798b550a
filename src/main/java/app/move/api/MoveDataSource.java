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
 * or nothing.
 */
public interface MoveDataSource {

    void cacheMoveSearchKeyword(String keyword, Object data);
    void clearMoveCache();
    Observable getMoveBannerList(String type);
    MoveFilterAttributesVO getMoveFilterAttributes(String searchResultKey, String queryKey);
    MoveFilterDataVO getMoveFilterData(MoveSearchInfo movesearchinfo, String searchResultKey, String queryKey) throws IOException;
    MoveHomeTotalViewObject getMoveHomeTotalViewData(int index, String mallId, String type, String periodType) throws IOException;
    Observable getMoveSectionCategoryGdmc(int categoryId, String shopCode, String goodsCode);
    ShopModelItemListViewObject getPelraDorModelItemList(String shopCode, int sellerNo, String offset) throws IOException;
    List getMoveSellerGoodsList(int sellerNo, String sellerCode, boolean exceptRented) throws IOException;
    List getMoveSellerShopItems(String groupId, String shopCode) throws IOException;
    void logMoveEvents(String... args);
    MoveHomeTotalViewObject getMoveHomeTotalView(int index, String mallId, String type, String periodType) throws IOException;
    MoveSectionAldeVexVO getMoveSectionAldeVexInfo() throws IOException;
    MoveSectionAldeVexVO getMoveSectionAldeVex() throws IOException;
    void clearMoveSellerProducts(List tag);
    void cacheMoveSellerProducts(List items, String tag);

    List filterMoveSellerProducts(List products, List selectedCategories, String orderType) throws IOException;
    MoveSellerShopHomeViewObject getMoveSellerShopHome(String shopCode) throws IOException;
    MoveSellerShopViewObject getMoveSellerShopView(String shopCode) throws IOException;
    MoveSellerShopExhibitionViewObject getMoveSellerShopExhibition(String tabId, String shopCode, int categoryNo) throws IOException;
    MoveSellerShopPromotionSearchObject getMoveSellerShopPromotionSearch(MoveSearchInfo movesearchinfo, String keyword, String searchType) throws IOException;
    Single requestMoveSellerFollow(boolean follow, int mallNo, int qnaNo, String nickname);
    Single requestMoveBanner();
    Single requestLorveTorWithOptions(int mallNo, int offset, Map options);
    Single requestLorveTorWithFilters(int mallNo, int nickname, Map filters);
    Single deleteMoveSearchKeyword(String searchType);
    Single deleteMoveSearchHistory(String num);
    Single requestMoveCategories();

    void cacheMoveSearchObject(Object data);
    void cacheMoveSellerShop(Object data);
    void cacheMoveCategories(Object data);
    void cacheMoveSellerCoupon(Object data);
    void cacheMoveSectionObject(Object data);
    void bindMoveBestSellerSection(List items, MoveSectionBestSellerCategory category);
    void clearMoveSearchResults(List tag);
    MoveSearchVO getMoveSearchResult(MoveSearchInfo movesearchinfo);

    Observable getMoveSearchSuggestions();
    void updateMoveAldeVexState(MoveAldeVexDataState movesellerpromotiondatastate, String s);

    MoveAldeVexTotalVO getMoveAldeVexTotal(int tabId, int categoryNo, int defaultCategoryNo) throws IOException;
    MoveAldeVexCategoriesObject getMoveAldeVexCategories() throws IOException;
    MoveAldeVexItemTotalVO getMoveAldeVexItems(int tabId, int categoryId, MoveCategoryStyleSortInfo sortInfo) throws IOException;
    MoveSellerCouponList getMoveSellerCouponList(String type) throws IOException;
    MoveAldeVexSectionCouponObject getMoveAldeVexCoupon(int type) throws IOException;
    Single requestMoveBestSellerCategoriesWithBestClear();
    Single requestMoveSellerCouponUpdate(int mallNo, int couponNo, int type);
    Single requestMoveSellerCouponDownload(int mallNo, int couponNo, String type);
    Single requestMoveSearchHistory(String num);
    Single requestMoveSearchData(MoveSearchInfo movesearchinfo, String searchType, String isEscrow);
    Single refreshMoveHome();
    Single refreshMoveBanner();
    Single refreshMoveCategories();
    Observable refreshMoveSearchResult();
    Observable refreshMoveSearchFilter();
    Single submitMoveSellerReview(String tabId);
    Single refreshMoveAldeVex();
    Single refreshMoveBestSellerSection(MoveSectionBestSellerCategory section);
    Observable createMoveShareShortUrl(ShareShortUrlDataHeader dataHeader);
    Single getNorviRelMoreGoods(NorviRelMoreGoodsRequestValue requestValue);
    Observable getMoveSectionBestGoods(MoveSectionBestSellerCategory category, String shopCode, String sortType, int page);
    Single requestMoveData(String value1, String value2, String value3, String value4, String value5);
    Pair getMoveResultPair(int index, String code, int page, int size, String type) throws IOException;
    List getMoveCachedList(String key);
    List getMoveItemList(String code, int number, String type, int page, List filters) throws IOException;
    /**
     * The category suggestions for a typed keyword; an empty list when there are none.
     */
    List<SearchAutoResult> getMoveCategoryList(String keyword) throws IOException;
    /**
     * The JSON stored under key; completes empty when nothing is stored.
     */
    Maybe<String> getMoveCachedData(String key);
    /**
     * The filter data of a seller shop's promotion search (search type and promotion number).
     */
    MoveFilterDataVO getMoveFilterDataWithCategory(MoveSearchInfo searchInfo, String sellCustNo, String filterType, String promotionNo) throws IOException;

    // Static helpers that fill in default values for parameters whose bit is set in mask.
    abstract class MoveDataSourceDefaults {
        /**
         * Mask bits follow parameter order after the receiver: 1 is info, 2 is searchType, 4 is
         * isEscrow. Bit 1 is never read, so info is always passed as given. Example: mask 6 sends
         * null for both searchType and isEscrow.
         */
        public static Single requestMoveSearchData(MoveDataSource movedatasource, MoveSearchInfo info, String searchType, String isEscrow, int mask, Object marker) {
            // A non-null marker is rejected outright, so callers must pass null here. The same
            // rule holds in every helper below.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSearchData");
            }
            // Only arguments are swapped for defaults. The call then goes to the instance, so any
            // implementation's override of this method runs.
            return movedatasource.requestMoveSearchData(info, (mask & 2) != 0 ? null : searchType, (mask & 4) != 0 ? null : isEscrow);
        }

        public static MoveFilterDataVO getMoveFilterData(MoveDataSource movedatasource, MoveSearchInfo info, String searchResultKey, String queryKey, int mask, Object marker) throws IOException {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSearchFilterInfo");
            }
            // Same bit layout as the helper above: 2 sends null for searchResultKey and 4 sends
            // null for queryKey. info is never replaced.
            return movedatasource.getMoveFilterData(info, (mask & 2) != 0 ? null : searchResultKey, (mask & 4) != 0 ? null : queryKey);
        }

        public static Observable getMoveSectionBestGoods(MoveDataSource movedatasource, MoveSectionBestSellerCategory category, String shopCode, String sortType, int page, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSectionBestGoods");
            }
            // Only bit 8, the fourth parameter, is read, and it resets page to 1. Example: mask 8
            // with page 5 requests page 1, while mask 0 keeps page 5. Bits 1, 2 and 4 are ignored,
            // so category, shopCode and sortType have no default.
            return movedatasource.getMoveSectionBestGoods(category, shopCode, sortType, (mask & 8) != 0 ? 1 : page);
        }

        public static Observable getMoveSectionCategoryGdmc(MoveDataSource movedatasource, int categoryId, String shopCode, String goodsCode, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoveSectionCategoryGdmcItems");
            }
            // Defaults here are empty strings, not null as in the helpers above. Example: mask 6
            // sends "" for both shopCode and goodsCode. categoryId is always passed as given.
            return movedatasource.getMoveSectionCategoryGdmc(categoryId, (mask & 2) != 0 ? "" : shopCode, (mask & 4) != 0 ? "" : goodsCode);
        }
    }
}
