/*
 * Declares the server endpoints the app calls as a Retrofit service interface, and Retrofit builds
 * the implementation at runtime. Each method maps one server method name to a typed response, and
 * almost all of them use POST. Every method except the file upload takes a map that Retrofit sends
 * as request headers. Most also take a map that the configured converter serializes as the request
 * body. The fixed names in the annotations are relative paths, resolved against the base URL of
 * the Retrofit instance that creates the service. The return type decides how a request runs: the
 * caller runs a Call with execute or enqueue, while Single, Observable and Completable need an
 * RxJava 2 call adapter and send nothing until subscribed.
 */
package api;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.google.gson.JsonElement;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytador.common.data.models.SytadorShoppingAppInformation;
import net.sytador.common.data.models.goods.PriceInfo;
import net.sytador.common.data.models.home.MainAdditionDataResponse;
import net.sytador.common.data.models.home.SpotlightBrandResponse;
import net.sytador.common.data.models.interest.InterestItemListResponse;
import net.sytador.common.data.models.interest.InterestItemListWithRecommendResponse;
import net.sytador.common.data.models.jsonentity.JsonWrapper;
import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult;
import net.sytador.common.data.models.jsonentity.MyItemCountData4;
import net.sytador.common.data.models.jsonentity.RegPushIDResultData;
import net.sytador.common.data.models.jsonentity.SetPushResult;
import net.sytador.common.data.models.jsonentity.SetQpostResult;
import net.sytador.common.data.models.keyword.KeywordSearchDataList;
import net.sytador.common.data.models.module.ApiResult;
import net.sytador.common.data.models.module.BeautySectionReviewRecommendGoods;
import net.sytador.common.data.models.module.BeautyTimeSale;
import net.sytador.common.data.models.module.BestBrandItem;
import net.sytador.common.data.models.module.BestPrdItem;
import net.sytador.common.data.models.module.BestReviewItem;
import net.sytador.common.data.models.module.BestReviewSubItem;
import net.sytador.common.data.models.module.FilterOrderCntList;
import net.sytador.common.data.models.module.FilterOrderList;
import net.sytador.common.data.models.module.GetCouponList;
import net.sytador.common.data.models.module.MoveSection;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.models.module.SectionWrapperData;
import net.sytador.common.data.models.recent.RecentHistoryResponse;
import net.sytador.common.data.models.recent.RecentHistoryThumbnailItemResponse;
import net.sytador.common.data.models.recent.ResultResponse;
import net.sytador.common.data.models.ticket.TicketAllListResponse;
import net.sytador.common.data.models.ticket.TicketCommonResponse;
import net.sytador.common.data.models.ticket.TicketDownloadResponse;
import net.sytador.common.data.models.ticket.TicketReceivedStatusResponse;
import net.sytador.common.data.models.ticket.TicketUseConfirmResponse;
import net.sytador.common.data.models.wish.WishCategoryGroupDataResponse;
import net.sytador.common.data.models.wish.WishCommonResultResponse;
import net.sytador.common.data.models.wish.WishCpsInfoResponse;
import net.sytador.common.data.models.wish.WishGroupByItemResponse;
import net.sytador.common.data.models.wish.WishItemDataModelResponse;
import net.sytador.common.data.models.wish.WishListCodeDataResponse;
import net.sytador.common.data.models.wish.WishShopDataModelResponse;
import net.sytador.common.move.data.models.MoveCategoryItem;
import net.sytador.common.move.data.models.MoveHomeMultiBestResponse;
import net.sytador.common.move.data.models.MoveHomeResponse;
import net.sytador.common.move.data.models.MoveModuleResponse;
import net.sytador.common.move.data.models.MoveRecommendContentsDataResponse;
import net.sytador.common.move.data.models.MoveRecommendContentsResponse;
import net.sytador.common.move.data.models.MoveSectionAldeVexData;
import net.sytador.common.move.data.models.MoveSectionAldeVexItemData;
import net.sytador.common.move.data.models.MoveSectionShopGoodsResponse;
import net.sytador.common.move.data.models.MoveSectionShopStyleListResponse;
import net.sytador.common.move.data.models.MoveSellerCouponList;
import net.sytador.common.move.data.models.MoveAldeVexCouponTotalData;
import net.sytador.common.move.data.models.MoveAldeVexItemTotalData;
import net.sytador.common.move.data.models.MoveAldeVexTotalData;
import net.sytador.common.move.data.models.MoveSellerShopExhibitionResponse;
import net.sytador.common.move.data.models.MoveSellerShopGoodsResponse;
import net.sytador.common.move.data.models.MoveSellerShopHomeResponse;
import net.sytador.common.move.data.models.MoveSellerShopPromotionSearchData;
import net.sytador.common.move.data.models.MoveSellerShopResponse;
import net.sytador.common.move.data.models.MoveShopsSectionResponse;
import net.sytador.common.move.data.models.MoveVideoTagDataResponse;
import net.sytador.common.move.data.models.bestseller.MoveSectionBestSellerResponse;
import net.sytador.common.move.data.models.menu.PelraDor;
import net.sytador.common.move.data.models.menu.PelraDorMore;
import net.sytador.common.move.data.models.pick.NorviRelGoodsResponse;
import net.sytador.common.move.data.models.pick.NorviRelResponseData;
import net.sytador.common.move.data.models.srp.MoveFilterAttributes;
import net.sytador.common.move.data.models.srp.MoveSearchFilterResponse;
import net.sytador.common.move.data.models.srp.MoveSearchResponse;
import net.sytador.common.move.data.models.video.MoveVideoSectionData;
import net.sytador.common.move.data.models.video.MoveVideoStyleSectionResponse;
import net.sytador.common.weltenor.data.models.WelteNorApiResponse;
import net.sytador.common.weltenor.data.models.WelteNorModuleResponse;
import net.sytador.common.weltenor.data.models.WelteNorSearchResponse;

public interface MoveApiService {

	/* 무브 홈, 카테고리 */
	@POST("GetMoveSectionHome")
	Call<MoveHomeResponse> fetchMoveSectionHome(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * The body is a Map<String, String>, so callers must convert numbers and flags to strings
     * before putting them in. A Single emits the one parsed response, or an HttpException for a
     * non-2xx status.
     */
    @POST("GetMoveSectionHomePromotion")
    Single<MoveModuleResponse> fetchMoveHomePromotion(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

	/**
	 * The body map is typed Map<String, Integer>, so every value this endpoint receives is
	 * numeric. The Observable emits one parsed response and then completes.
	 */
	@POST("GetMoveSectionCategoryGdmcItems")
	Observable<MoveSectionBestSellerResponse> fetchMoveCategoryGdmcItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Integer> bodyParams);

	/**
	 * Parses into the same MoveHomeResponse as the home section call and differs only in the
	 * server method name. A Call can run once, so a retry needs clone().
	 */
	@POST("GetMoveInnerwearSectionHome")
	Call<MoveHomeResponse> fetchInnerwearHome(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	@POST("GetInterestItemList")
	Single<InterestItemListResponse> fetchInterestItemList(@HeaderMap Map<String, String> urlParams);

	/**
	 * Shares RecentHistoryResponse with fetchRecentHistoryItemsByItems, so any change to that
	 * model affects both endpoints.
	 */
	@POST("GetRecentHistoryItemList")
	Single<RecentHistoryResponse> fetchRecentHistoryItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParmas);

	/**
	 * Returns the thumbnail-shaped response type rather than RecentHistoryResponse, even though it
	 * reads the same recent-history data.
	 */
	@POST("GetRecentHistoryTopNList")
	Single<RecentHistoryThumbnailItemResponse> fetchRecentHistoryTopN(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParmas);

	/**
	 * Reads the same shape as fetchRecentHistoryItems. Only the endpoint and the inputs the caller
	 * puts into bodyParams differ.
	 */
	@POST("GetRecentHistoryItemListByItems")
	Single<RecentHistoryResponse> fetchRecentHistoryItemsByItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParmas);
	
	/**
	 * The deleting and writing recent-history calls all parse their reply into ResultResponse, so
	 * callers check its fields for the outcome.
	 */
	@POST("DeleteRecentHistoryItems")
    Single<ResultResponse> deleteRecentHistoryItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Writes the list given in bodyParams. The Single errors only on transport failure or a
     * non-2xx status, so a refusal reported inside ResultResponse still arrives as a success.
     */
    @POST("SetRecentHistoryItemList")
    Single<ResultResponse> setRecentHistoryItemList(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Sends no body, so the server must identify whose history to clear from the headers alone.
	 */
	@POST("DeleteRecentHistoryAll")
	Single<ResultResponse> deleteAllRecentHistory(@HeaderMap Map<String, String> urlParams);

	/**
	 * A Completable completes on any 2xx status and discards the response body. Nothing is sent
	 * unless the caller subscribes, so the log is written only when the result is subscribed to.
	 */
	@POST("WriteAccessLog4")
	Completable writeAccessLog(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

	/**
	 * Has no body parameter, so Retrofit posts an empty body and all inputs come from the header
	 * map.
	 */
	@POST("GetAppMainAdditionData")
	Single<MainAdditionDataResponse> fetchAppMainAdditionData(@HeaderMap Map<String, String> urlParams);

	/**
	 * The body is Map<String, Object>, so nested lists or maps inside it are serialized by the
	 * converter along with plain values.
	 */
	@POST("GetNorviRelGoodsData")
	Single<NorviRelGoodsResponse> fetchNorviRelGoods(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/* 무브 검색, 필터 */
	@POST("GetMoveSectionSearchPage")
	Call<MoveSection> fetchMoveSearchPageSection(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * A Call runs synchronously with execute(). On Android, calling execute on the main thread
	 * fails with NetworkOnMainThreadException, so use enqueue or a worker thread there.
	 */
	@POST("GetMoveSearchFilterInfo")
	Call<MoveSearchFilterResponse> fetchMoveSearchFilterInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Uses the same endpoint as fetchSectionSearchSummaryInfoRx, which differs only by returning
	 * an Observable. A change to the server method name must be made in both declarations.
	 */
	@POST("GetSectionSearchSummaryInfo")
	Call<FilterOrderCntList> fetchSectionSearchSummaryInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Returns the Rx form of the summary call above. It emits one FilterOrderCntList, or an
	 * HttpException for a non-2xx status.
	 */
	@POST("GetSectionSearchSummaryInfo")
	Observable<FilterOrderCntList> fetchSectionSearchSummaryInfoRx(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Parses into the same FilterOrderList as fetchColorLensFilterInfo, so the two filter
     * endpoints share one model.
     */
    @POST("GetSectionSearchFilterOrderInfo")
    Call<FilterOrderList> fetchSectionSearchFilterOrder(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Reuses FilterOrderList and differs from the search filter order call only in the server
	 * method name.
	 */
	@POST("GetColorLensFilterInfo")
	Call<FilterOrderList> fetchColorLensFilterInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Parses into MoveSearchResponse like fetchMoveSearchData, so category pages and search
	 * results are read through one model.
	 */
	@POST("GetMoveSectionCategory")
	Single<MoveSearchResponse> fetchMoveCategory(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Each subscription to the Single sends a new request, so callers that subscribe twice fetch
	 * the brand info twice.
	 */
	@POST("GetSpotLightBrandInfo")
	Single<SpotlightBrandResponse> fetchSpotlightBrandInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Shares MoveSearchResponse with fetchMoveCategory. The server method name alone separates
	 * search data from category data.
	 */
	@POST("GetMoveSearchData")
	Single<MoveSearchResponse> fetchMoveSearchData(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Returns only the attribute filter model, not search results, so it is meant to be paired
     * with a search call that has the same body parameters.
     */
    @POST("GetMoveSearchAttrFilterInfo")
    Single<MoveFilterAttributes> fetchMoveSearchAttrFilter(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/* 무브 메뉴 팝업 */
	@POST("GetMoveSectionMenuPopupShop")
	Single<PelraDor> fetchMoveMenuPopupShop(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * The search variant parses into PelraDorMore, while the popup shop call above it parses into
	 * PelraDor. The two replies use different models.
	 */
	@POST("GetMoveSectionMenuPopupShopSearch")
	Single<PelraDorMore> searchMoveMenuPopupShop(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/* 무브 베스트 */
	@POST("GetMoveSectionBestItems")
	Call<MoveSectionBestSellerResponse> fetchMoveBestItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Parses into the same MoveSectionBestSellerResponse as fetchMoveBestItems and
	 * fetchMoveCategoryGdmcItems, but through an Observable instead of a Call.
	 */
	@POST("GetMoveSectionBestGoods")
	Observable<MoveSectionBestSellerResponse> fetchMoveBestGoods(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);
	
	/* 위시리스트*/
	@POST("GetMoveSectionOmniousInterestItems")
	Call<MoveHomeMultiBestResponse> fetchMoveOmniousInterestItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * The response type combines the interest items with recommendations, so one request returns
	 * both parts.
	 */
	@POST("GetInterestItemListWithRecommend")
	Call<InterestItemListWithRecommendResponse> fetchInterestItemListWithRecommend(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Shares InterestItemListResponse with fetchInterestItemList, which sends no body. This one
	 * narrows the result with the items given in bodyParams.
	 */
	@POST("GetInterestItemListByItems")
	Single<InterestItemListResponse> fetchInterestItemListByItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Parses into the general SectionList model, which many section endpoints in this interface
	 * also use.
	 */
	@POST("GetQoo10OnlyPage")
	Call<SectionList> fetchQoo10OnlyPage(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/* 무브 이너웨어 섹션 */
	@POST("GetMoveInnerwearSectionRecommendContents")
	Single<MoveRecommendContentsResponse> fetchInnerwearRecommendContents(@HeaderMap Map<String, String> urlParams);

	/**
	 * Returns a Call, while the recommend contents list call above it returns a Single. Callers
	 * must run this one explicitly.
	 */
	@POST("GetMoveInnerwearSectionRecommendContentsData")
	Call<MoveRecommendContentsDataResponse> fetchInnerwearRecommendContentsData(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	// GetMoveSectionShopAldeVexList
	@POST("GetMoveSectionShopAldeVexList")
	Observable<MoveSectionShopStyleListResponse> fetchPelraDorAldeVexList(@HeaderMap Map<String, String> urlParams);

	/** (Mobile)왓 샵 스타일 조회 */
	@POST("GetMoveSectionShopStyleShopList")
	Single<MoveShopsSectionResponse> fetchPelraDorStyleList(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

	/** (Mobile)왓 샵 신규 아용*/
	@POST("GetMoveSectionShopNewShopList")
	Observable<MoveSectionShopStyleListResponse> fetchPelraDorNewList(@HeaderMap Map<String, String> urlParams);

	/*(Mobile)왓 샵 인기 이용*/
	@POST("GetMoveSectionShopPopularShopList")
	Observable<MoveSectionShopStyleListResponse> fetchPelraDorPopularList(@HeaderMap Map<String, String> urlParams);

	/** (Mobile)왓 샵 상품 조회 */
	@POST("GetMoveSectionShopGoodsList")
	Single<MoveSectionShopGoodsResponse> fetchPelraDorGoodsList(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

	/** (Mobile)왓 샵 찜 조회 */
	@POST("GetMoveSectionShopFavoriteList")
	Observable<MoveSectionShopStyleListResponse> fetchPelraDorFavoriteList(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/*무브 백화점 */
	@POST("GetMoveSectionPick")
	Single<JsonWrapper<NorviRelResponseData>> fetchMoveSectionPick(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/*미니샵 API*/
	@POST("GetMoveSectionMiniShopHomeData")
	Call<MoveSellerShopHomeResponse> fetchMoveMiniShopHome(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Mini shop calls return Call objects and each parses into its own seller shop model. A caller
	 * that loads several of them runs each Call separately.
	 */
	@POST("GetMoveSectionMiniShopMainInfo")
	Call<MoveSellerShopResponse> fetchMoveMiniShopMainInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Reads category items into MoveSellerShopExhibitionResponse. The category to read is given in
	 * bodyParams.
	 */
	@POST("GetMoveSectionMiniShopCategoryItemList")
	Call<MoveSellerShopExhibitionResponse> fetchMoveMiniShopCategoryItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Retrofit passes the full parameterized return type to the converter, so each response model
	 * is built from this declared type.
	 */
	@POST("GetMoveSectionMiniShopModelGoodsList")
	Call<MoveSellerShopGoodsResponse> fetchMoveMiniShopModelGoods(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Retrofit passes the whole generic type JsonWrapper<MoveSellerShopPromotionSearchData> to the
	 * converter, so the wrapped payload is parsed as that model and not left as a generic map.
	 */
	@POST("GetMoveSectionMiniShopAldeVex")
	Call<JsonWrapper<MoveSellerShopPromotionSearchData>> fetchMoveMiniShopAldeVexSearch(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);


	/**
	 * Parses into the wrapper with MoveSellerCouponList inside. The same wrapper pattern is used
	 * for the ticket calls below.
	 */
	@POST("GetMoveMiniShopCouponList")
	Call<JsonWrapper<MoveSellerCouponList>> fetchMoveMiniShopCoupons(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * GET 으로 지정한 경로를 호출하고 응답 본문을 그대로 받는다.
	 */
	@GET("{type}")
	Single<ResponseBody> fetchTypedResponseBody(@Path("type") String type, @HeaderMap Map<String, String> urlParams);

	/**
	 * Because encoded is true, the path string is inserted unchanged. It may therefore carry
	 * several '/'-separated segments or even a query part, and the caller must percent-encode
	 * anything that needs escaping. The same "{path}" template is shared with the next method and
	 * the three WelteNor methods below. Only the declared return type decides how the response is
	 * parsed, so a path whose response has another shape gives a parse error or empty fields
	 * rather than a routing error.
	 */
	@POST("{path}")
	Call<SectionList> fetchSectionListByPath(@Path(encoded = true, value = "path") String type, @HeaderMap Map<String, String> urlParams);

	/**
	 * Like fetchSectionListByPath it inserts the path string unencoded, but it also posts a body
	 * and parses the reply as SectionWrapperData. A server method that needs parameters can
	 * therefore be reached by the same path string.
	 */
	@POST("{path}")
	Call<SectionWrapperData> fetchSectionWrapperByPath(@Path(encoded = true, value = "path") String type, @HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);


	/* 쿠폰 발송 */
	@POST("SetTicketSend")
	Call<JsonWrapper<TicketCommonResponse>> sendTicket(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Cancels a send made through sendTicket. Both calls read the same wrapped
	 * TicketCommonResponse.
	 */
	@POST("SetTicketSendCancel")
	Call<JsonWrapper<TicketCommonResponse>> cancelTicketSend(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Whatever paging or filter values bodyParams holds are sent as they are. This interface adds
	 * no defaults.
	 */
	@POST("GetMyETicketsAllList")
	Call<JsonWrapper<TicketAllListResponse>> fetchMyETicketsAll(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Unlike the other ticket calls, the body is Map<String, String> and the reply is
	 * GetCouponList with no JsonWrapper around it.
	 */
	@POST("GetMyCouponList")
	Call<GetCouponList> fetchMyCouponList(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);
	
	/**
	 * Confirms several tickets in one request. The ticket identifiers go in bodyParams.
	 */
	@POST("SetETicketUseConfirmMulti")
	Call<JsonWrapper<TicketUseConfirmResponse>> confirmETicketUseMulti(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Returns the wrapped download info, and the outcome is read from the wrapper's fields.
	 */
	@POST("GetTicketDownloadInfo")
	Call<JsonWrapper<TicketDownloadResponse>> fetchTicketDownloadInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * The wrapper holds a List of statuses. Retrofit passes the nested generic type on, so each
	 * element is parsed as TicketReceivedStatusResponse.
	 */
	@POST("GetTicketReceivedStatus")
	Call<JsonWrapper<List<TicketReceivedStatusResponse>>> fetchTicketReceivedStatus(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Here the path value is not marked encoded, so Retrofit percent-encodes it, including any
	 * '/'. The type string therefore names a single path segment, unlike the "{path}" methods.
	 */
	@POST("{type}")
	Observable<JsonWrapper<ApiResult>> postTypedApiResult(@Path("type") String type, @HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

	@POST("{type}")
	Single<JsonElement> postTypedJson(@Path("type") String type, @HeaderMap Map<String, String> urlParams, @QueryMap Map<String, String> bodyParams);

	/**
	 * The WelteNor "{path}" methods differ only in the response type they parse into. The caller
	 * picks the method that matches the endpoint named by the path string, which is inserted
	 * unencoded as described above.
	 */
	@POST("{path}")
	Call<WelteNorApiResponse> fetchWelteNorApiByPath(@Path(encoded = true, value = "path") String type, @HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Reads the reply as WelteNorSearchResponse. The same type is used by
	 * fetchWelteNorSearchItems, which names its endpoint in the annotation.
	 */
	@POST("{path}")
	Call<WelteNorSearchResponse> fetchWelteNorSearchByPath(@Path(encoded = true, value = "path") String type, @HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);
	
	/**
	 * Reads into WelteNorModuleResponse, as the fixed interest, bestseller and promotion endpoints
	 * also do.
	 */
	@POST("{path}")
	Call<WelteNorModuleResponse> fetchWelteNorModuleByPath(@Path(encoded = true, value = "path") String type, @HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Because the type is Response<Void>, the Observable emits the Response for any HTTP status
     * and discards the body. Callers must check isSuccessful() themselves, since only transport
     * failures arrive as errors.
     */
    @POST("SendToDatalake")
    Observable<Response<Void>> sendToDatalake(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Parses into the same wrapped KeywordSearchDataList as fetchMoveAutoKeywordSearch, which
     * differs only in the server method name.
     */
    @POST("AutoKeywordSearch")
    Observable<JsonWrapper<KeywordSearchDataList>> autoKeywordSearch(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Parses into BestPrdItem directly with no JsonWrapper, like fetchGroupBestSellerItems.
     */
    @POST("GetCategoryBestSellerItems")
    Observable<BestPrdItem> fetchCategoryBestSellerItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Shares BestPrdItem with the category best seller call. Only the endpoint and the group given
     * in bodyParams differ.
     */
    @POST("GetGroupBestSellerItems")
    Observable<BestPrdItem> fetchGroupBestSellerItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * The reply is a wrapper around a plain string, so the push setting comes back as text that
     * callers interpret.
     */
    @POST("GetMobilePushUse")
    Observable<JsonWrapper<String>> fetchMobilePushUse(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * This is the only method without a header map. The MultipartBody.Part already carries its own
     * form name, the HashMap entries go into the query string, and the User-Agent is set per call.
     * Retrofit leaves that header out if userAgent is null.
     */
    @Multipart
    @POST("Upload.aspx")
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part filePart, @QueryMap HashMap<String, String> postBody
            ,@Header("User-Agent") String userAgent);

    /**
     * The wish-changing calls (moving items, setting a brand, item, list, group or seller shop)
     * parse into WishCommonResultResponse. Outcomes are read from that shared model.
     */
    @POST("MoveWishItems")
    Single<WishCommonResultResponse> moveWishItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Adds or changes a brand in the wish data. Which brand, and which action, comes from
     * bodyParams.
     */
    @POST("SetWishBrand")
    Single<WishCommonResultResponse> setWishBrand(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Each call sends one request, so setting many items one by one costs one round trip each;
     * setWishItemList takes a list instead.
     */
    @POST("SetWishItem")
    Single<WishCommonResultResponse> setWishItem(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Returns the same WishGroupByItemResponse as updateWishGroupImage, so a group view can be
     * refreshed from either reply.
     */
    @POST("GetWishGroupByItems")
    Single<WishGroupByItemResponse> fetchWishGroupByItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Sends the whole list from bodyParams in one request. The result comes back in the shared
     * common wish result.
     */
    @POST("SetWishItemList")
    Single<WishCommonResultResponse> setWishItemList(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Creates or changes a wish group as described by bodyParams and reports through the shared
     * result model.
     */
    @POST("SetWishGroup")
    Single<WishCommonResultResponse> setWishGroup(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Sets a seller shop in the wish data and reports through WishCommonResultResponse like the
     * other wish setters.
     */
    @POST("SetWishSellerShop")
    Single<WishCommonResultResponse> setWishSellerShop(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads category group data into its own response model, separate from the group-by-item
     * model.
     */
    @POST("GetWishCategoryGroupData")
    Single<WishCategoryGroupDataResponse> fetchWishCategoryGroupData(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Unlike the other wish setters, it returns the grouped item model, so the caller receives the
     * updated group data directly.
     */
    @POST("UpdateWishGroupImage")
    Single<WishGroupByItemResponse> updateWishGroupImage(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads wish shop data into WishShopDataModelResponse. The shops to read are given in
     * bodyParams.
     */
    @POST("GetWishShopDataModel")
    Single<WishShopDataModelResponse> fetchWishShopDataModel(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Parses into BestReviewSubItem with no JsonWrapper. The goods to look up are given in the
     * string-valued body.
     */
    @POST("GetGoodsRepresentativeReview")
    Observable<BestReviewSubItem> fetchGoodsRepresentativeReview(@HeaderMap Map<String, String>  urlParams, @Body Map<String, String> bodyParams);

    /**
     * The AldeVex list, item, coupon and category calls each wrap a different payload in
     * JsonWrapper and return a Call.
     */
    @POST("GetMoveAldeVexList")
    Call<JsonWrapper<MoveAldeVexTotalData>> fetchMoveAldeVexList(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads the wrapped item totals. Paging or filters, if any, are whatever the caller puts into
     * bodyParams.
     */
    @POST("GetMoveAldeVexItemList")
    Call<JsonWrapper<MoveAldeVexItemTotalData>> fetchMoveAldeVexItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads the wrapped coupon totals for the AldeVex entry named in bodyParams.
     */
    @POST("GetMoveAldeVexCouponList")
    Call<JsonWrapper<MoveAldeVexCouponTotalData>> fetchMoveAldeVexCoupons(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * The wrapper holds a list of MoveCategoryItem. An empty list arrives as a successful
     * response, not as an error.
     */
    @POST("GetMoveAldeVexItemCategory")
    Call<JsonWrapper<List<MoveCategoryItem>>> fetchMoveAldeVexItemCategories(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reuses MoveSearchFilterResponse from fetchMoveSearchFilterInfo, so both filter endpoints
     * share one filter model.
     */
    @POST("GetMoveAldeVexSearchFilterInfo")
    Call<MoveSearchFilterResponse> fetchMoveAldeVexSearchFilter(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Parses into SetQpostResult without a JsonWrapper, unlike the push flag calls that follow.
     */
    @POST("SetMobilePushUse")
    Observable<SetQpostResult> setMobilePushUse(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Sets the receive flag given in the string-valued body and returns the wrapped SetPushResult.
     */
    @POST("SetPushRecvFlag")
    Observable<JsonWrapper<SetPushResult>> setPushRecvFlag(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Reads the flag as a wrapped string, matching the format of fetchMobilePushUse.
     */
    @POST("GetPushRecvFlag")
    Observable<JsonWrapper<String>> fetchPushRecvFlag(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Both Furusato calls parse into SectionList and differ only in the server method name.
     */
    @POST("GetFurusatoNozeMobileMainListAPI")
    Call<SectionList> fetchFurusatoMainList(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Shares SectionList with fetchFurusatoMainList, so one renderer can handle both replies.
     */
    @POST("GetFurusatoNozeMobileMainETCAPI")
    Call<SectionList> fetchFurusatoMainEtc(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Returns the time sale data directly as BeautyTimeSale, with no wrapper, through an
     * Observable.
     */
    @POST("GetTimeSaleListSuffle")
    Observable<BeautyTimeSale> fetchTimeSaleList(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Returns SectionList through an Observable, while most other SectionList endpoints here
     * return a Call.
     */
    @POST("GetSectionWomanFashionGroup")
    Observable<SectionList> fetchWomanFashionGroupSection(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Posts a body, while the campaign banner call below sends headers only.
     */
    @POST("GetVelraVexQSpecialBannerPage")
    Call<SectionList> fetchVelraVexSpecialBanners(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Has no body, so Retrofit posts an empty one and all inputs come from the header map.
     */
    @POST("GetVelraVexCampaignBannerPage")
    Call<SectionList> fetchVelraVexCampaignBanners(@HeaderMap Map<String, String> urlParams);

    /**
     * Reads a section group into SectionList. Which group is chosen by bodyParams.
     */
    @POST("GetSectionGroup")
    Call<SectionList> fetchSectionGroup(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads the beauty group into SectionList through an Observable, like
     * fetchWomanFashionGroupSection.
     */
    @POST("GetSectionBeautyGroup2")
    Observable<SectionList> fetchBeautyGroupSection(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Parses into its own BeautySectionReviewRecommendGoods model rather than SectionList.
     */
    @POST("GetSectionReviewRecommendGoods")
    Observable<BeautySectionReviewRecommendGoods> fetchSectionReviewRecommendGoods(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads group review best items directly into BestReviewItem, with no JsonWrapper.
     */
    @POST("GetGroupReviewBestItems")
    Observable<BestReviewItem> fetchGroupReviewBestItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Reads brand info directly into BestBrandItem. The string-valued body selects the brand.
     */
    @POST("GetSectionBrandInfo")
    Observable<BestBrandItem> fetchSectionBrandInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Returns SectionList through a Single, the third adapter form used for that model in this
     * interface.
     */
    @POST("GetBeautySellerBrandItems")
    Single<SectionList> fetchBeautySellerBrandItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * The section calls from here to the search page call all return Call<SectionList>. Only the
     * endpoint and the body contents vary.
     */
    @POST("GetSectionLowestPrice")
    Call<SectionList> fetchSectionLowestPrice(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads a category section into SectionList. The category is chosen by bodyParams.
     */
    @POST("GetSectionCategory")
    Call<SectionList> fetchSectionCategory(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads the filtered category section into SectionList with the filter values given in
     * bodyParams.
     */
    @POST("GetSectionCategoryFilter")
    Call<SectionList> fetchSectionCategoryFilter(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Parses into SectionList, while fetchMoveSearchPageSection parses its search page into
     * MoveSection.
     */
    @POST("GetSectionSearchPage")
    Call<SectionList> fetchSectionSearchPage(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Returns the value as a wrapped string. Its format is whatever the server sends.
     */
    @POST("GetEncCustNo")
    Observable<JsonWrapper<String>> fetchEncCustNo(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Reads the app information, wrapped in JsonWrapper, as SytadorShoppingAppInformation.
     */
    @POST("GetShoppingAppInformation")
    Observable<JsonWrapper<SytadorShoppingAppInformation>> fetchShoppingAppInformation(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    // 동영상
    @POST("GetMoveSectionVideo")
    Single<JsonWrapper<MoveVideoSectionData>> fetchMoveVideoSection(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    // 동영상
    @POST("GetMoveSectionVideoTagItemList")
    Single<JsonWrapper<MoveVideoTagDataResponse>> fetchMoveVideoTagItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads section data wrapped in JsonWrapper. The item data call below uses a separate model.
     */
    @POST("GetMoveSectionAldeVexData")
    Call<JsonWrapper<MoveSectionAldeVexData>> fetchMoveSectionAldeVexData(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads the wrapped item data as MoveSectionAldeVexItemData. The items are chosen by
     * bodyParams.
     */
    @POST("GetMoveSectionAldeVexItemData")
    Call<JsonWrapper<MoveSectionAldeVexItemData>> fetchMoveAldeVexItemData(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);


    /**
     * Returns the short URL as a wrapped string. The target to shorten goes in the string-valued
     * body.
     */
    @POST("GetShareShortUrl2")
    Observable<JsonWrapper<String>> fetchShareShortUrl(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);


    /**
     * Reads the wrapped style item list through a Single, like the other video section calls.
     */
    @POST("GetMoveSectionVideoStyleItemList")
    Single<JsonWrapper<MoveVideoStyleSectionResponse>> fetchMoveVideoStyleSectionItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Parses into WishCpsInfoResponse directly, with no JsonWrapper.
     */
    @POST("GetCpsInfo")
    Single<WishCpsInfoResponse> fetchCpsInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);


    /**
     * Reads the wrapped PriceInfo for the goods named in bodyParams.
     */
    @POST("GetGoodsPriceDetail")
    Call<JsonWrapper<PriceInfo>> fetchGoodsPriceDetail(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Reads the wrapped count data through an Observable. The string-valued body holds the request
	 * options.
	 */
	@POST("GetMyItemCount4")
	Observable<JsonWrapper<MyItemCountData4>> fetchMyItemCount(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);


	/**
	 * The fixed WelteNor endpoints here reuse the response types of the "{path}" WelteNor methods.
	 * Interest, bestseller and promotion data are read as WelteNorModuleResponse.
	 */
	@POST("GetWelteNorInterestData")
	Call<WelteNorModuleResponse> fetchWelteNorInterestData(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Reads search items as WelteNorSearchResponse, the same type as fetchWelteNorSearchByPath.
	 */
	@POST("GetWelteNorSearchItems")
	Call<WelteNorSearchResponse> fetchWelteNorSearchItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Reads the custom bestseller as WelteNorModuleResponse with the options given in bodyParams.
	 */
	@POST("GetWelteNorCustomBestseller")
	Call<WelteNorModuleResponse> fetchWelteNorCustomBestseller(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

	/**
	 * Reads promotion data into the shared WelteNorModuleResponse model.
	 */
	@POST("GetWelteNorPromotionData")
	Call<WelteNorModuleResponse> fetchWelteNorPromotionData(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Shares the wrapped KeywordSearchDataList with autoKeywordSearch and differs only in the
     * server method name.
     */
    @POST("GetMoveAutoKeywordSearch")
    Observable<JsonWrapper<KeywordSearchDataList>> fetchMoveAutoKeywordSearch(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);


    /**
     * The body is posted to LoginByKeyValue and the reply is wrapped as LoginKeyByValueResult.
     * Nothing is sent unless the Observable is subscribed.
     */
    @POST("LoginByKeyValue")
    Observable<JsonWrapper<LoginKeyByValueResult>> loginByKeyValue(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Registers the push details from the string-valued body and returns the wrapped
     * RegPushIDResultData.
     */
    @POST("SetMobilePushInfo3")
    Observable<JsonWrapper<RegPushIDResultData>> registerMobilePushInfo(@HeaderMap Map<String, String> urlParams, @Body Map<String, String> bodyParams);

    /**
     * Reads wish list code data into WishListCodeDataResponse with the inputs given in bodyParams.
     */
    @POST("GetWishListCodeData")
    Single<WishListCodeDataResponse> fetchWishListCode(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Shares WishItemDataModelResponse with fetchWishItemDataModelByItems, which limits the result
     * to the items given in bodyParams.
     */
    @POST("GetWishItemDataModel")
    Single<WishItemDataModelResponse> fetchWishItemDataModel(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);

    /**
     * Reads the same model as fetchWishItemDataModel for the items listed in bodyParams.
     */
    @POST("GetWishItemDataModelByItems")
    Single<WishItemDataModelResponse> fetchWishItemDataModelByItems(@HeaderMap Map<String, String> urlParams, @Body Map<String, Object> bodyParams);    

    /**
     * The contents calls of ContentsService: the server's contents versions under the method name
     * the contents configuration gives, and a contents file by name from the contents folder.
     */
    @POST("{path}")
    Single<JsonElement> getContentsVersion(@Path(value = "path", encoded = true) String path, @HeaderMap Map<String, ?> headers, @Body Map<String, ?> params);

    @GET("{apiName}")
    Single<ResponseBody> getContentsMock(@Path(value = "apiName", encoded = true) String apiName, @HeaderMap Map<String, String> headers);
}
