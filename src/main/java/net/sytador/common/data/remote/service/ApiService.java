/*
 * Builds Retrofit clients for the main, contents, move and etc API sections, plus access-log and
 * image-upload clients, and offers one wrapper method per remote call. The constructor builds the
 * four section services from ApiConfig addresses, each behind an interceptor that may add a
 * __developer query parameter. It rebuilds them whenever the preference watcher emits a TestApi or
 * OpenApiUrl event. Most wrappers log a name and their request, attach headers read from the login
 * and debug preferences at that moment, and forward to the matching section's MoveApiService; some
 * then unwrap a JsonWrapper or pass the result through the notice handler. Every build goes
 * through one shared Retrofit.Builder, whose base URL and client are overwritten before each
 * build.
 */
package net.sytador.common.data.remote.service;

import retrofit2.Retrofit;

import android.app.Application;
import android.content.Context;

import androidx.collection.ArrayMap;

import api.MoveApiService;

import constants.FilterConstants;

import app.keyword.PreferenceEvent;
import app.keyword.PreferenceWatcher;

import app.notice.NoticeSection;
import app.notice.PMNoticeHandler;

import io.reactivex.disposables.CompositeDisposable;

import app.util2.ApiConfig;
import app.util2.YnFlagHelper;

import app.util3.LogPrinter;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import net.sytador.common.data.models.SytadorShoppingAppInformation;
import net.sytador.common.data.models.jsonentity.JsonWrapper;
import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult;
import net.sytador.common.data.models.module.SectionList;
import net.sytador.common.data.models.module.GetCouponList;
import net.sytador.common.data.models.jsonentity.MyItemCountData4;
import net.sytador.common.data.models.jsonentity.PMNoticeAction;
import net.sytador.common.data.models.jsonentity.RegPushIDResultData;
import net.sytador.common.data.models.jsonentity.ShortData;
import net.sytador.common.data.models.keyword.KeywordSearchDataList;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.domain.models.ResponseData;
import net.sytador.common.utils.dependencyinversion.IApplication;

/**
 * Apart from the service fields, no per-request state is kept. Each public call reads the current
 * field, so a rebuild affects only calls made after it.
 */
public class ApiService {

    /**
     * Each wrapper passes it a name, a label ("mapiCallValue", or "mapiLogCallValue" for access
     * logs), the request text and a FilterConstants tag before the service is called.
     */
    private LogPrinter logger;
    /**
     * The Application from the constructor, seen through IApplication. It supplies the Context for
     * every preference and ApiConfig lookup, as well as the app version and app config.
     */
    private IApplication application;
    /**
     * Shared by every service build. baseUrl and client are set on this same builder each time, so
     * every build must set both before calling build, or it would inherit the address or client of
     * the previous build.
     */
    private Retrofit.Builder retrofitBuilder;

    /**
     * Service for DEFAULT and for any section not matched in createServiceFor. It is assigned in
     * the constructor and replaced each time createAllServices runs.
     */
    private MoveApiService mainApi;
    private MoveApiService contentsApi;
    private MoveApiService moveApi;
    private MoveApiService etcApi;
    /**
     * Null until the first uploadImage call, then replaced on every later call.
     */
    private MoveApiService imageUploadApi;
    /**
     * Null until the first writeAccessLog4 call. It is rebuilt on every call, so its address
     * follows isMobileWebSite at that moment.
     */
    private MoveApiService accessLogApi;

    /**
     * Supplies the function that the PMNoticeAction-carrying calls flatMap their unwrapped result
     * through.
     */
    private PMNoticeHandler noticeHandler;
    /**
     * Used only to turn the short-URL payload string into ShortData.
     */
    private Gson gson;

    // Constructor & Initialization
    public ApiService(Retrofit.Builder retrofitBuilder, PreferenceWatcher preferenceWatcher,
                             CompositeDisposable disposables, PMNoticeHandler noticeHandler,
                             Gson gson, LogPrinter logger, Application application) {
        this.retrofitBuilder = retrofitBuilder;
        this.noticeHandler = noticeHandler;
        this.gson = gson;
        this.logger = logger;
        // An Application that does not implement IApplication fails here with ClassCastException,
        // before any service exists.
        this.application = (IApplication) application;

        // The four section services are built before the subscription below, so the fields are set
        // before any preference event can trigger a rebuild and before any wrapper can run.
        createAllServices();

        // The subscription goes into the caller's CompositeDisposable and is not kept here, so
        // disposing that container is the only way to stop the rebuilds.
        disposables.add(preferenceWatcher.getEvents().subscribe(this::handleAuthEvent));
    }

    // Request Processing
    private Response buildRequest(Interceptor.Chain chain) {
        // Rebuilds the request with its URL string unchanged and hands it, the chain and that URL
        // to ApiConfig.proceedWithLogging, which produces the Response. Only the access-log client
        // installs this step.
        String originalUrl = chain.request().url().toString();

        return ApiConfig.proceedWithLogging(chain.request().newBuilder().url(originalUrl).build(), chain, originalUrl, application.getContext());
    }

    // Adds the __developer query parameter when a developer flag is set
    private Response buildRequestWithDeveloper(Interceptor.Chain chain) {
        // The URL stays as received unless both conditions below hold.
        String originalUrl = chain.request().url().toString();

        try {
            String yn = YnFlagHelper.flagValue(application.getContext());

            if (yn != null && !ApiConfig.isDevServer(application.getContext())) {
                URI uri = appendQuery(originalUrl, "__developer=" + yn);
                originalUrl = uri.toString();
            }
        } catch (URISyntaxException e1) {
            logging.Logger.d(e1);
        }

        // Same ApiConfig.proceedWithLogging step as buildRequest, with originalUrl now possibly
        // carrying the added parameter.
        return ApiConfig.proceedWithLogging(chain.request().newBuilder().url(originalUrl).build(), chain, originalUrl, application.getContext());
    }

    // Turns double-encoded percent signs back into plain ones
    private Response buildEncodedRequest(Interceptor.Chain chain) {
        // The replacement applies to every occurrence in the whole URL string, so a%2520b becomes
        // a%20b and %2541 becomes %41.
        String originalUrl = chain.request().url().toString().replace("%25", "%");

        return ApiConfig.proceedWithLogging(chain.request().newBuilder().url(originalUrl).build(), chain, originalUrl, application.getContext());
    }

    /**
     * Built fresh on every call, so the login key, gender, adult flag and idfa match the
     * preferences at the moment of the request. SytadorCertificationKey carries the app version
     * string, not a preference value.
     */
    private Map getCommonHeaders() {
        // Each call makes a new map. Wrappers evaluate it as an argument at the moment they run,
        // so a returned Call or stream keeps the header values of that moment even if it is
        // executed or subscribed later.
        Map resultMap = new ArrayMap();

        resultMap.put("User-Agent", ApiConfig.getUserAgent(application.getContext()));
        resultMap.put("Sytador-Gender", LoginPreferences.getInstance(application.getContext()).getLastLoginGender());
        resultMap.put("Sytador-Auth", LoginPreferences.getInstance(application.getContext()).getLoginKeyValue());
        resultMap.put("Sytador-isAdult", LoginPreferences.getInstance(application.getContext()).getLastLoginAdultFlag());
        resultMap.put("idfa", DebugPreferences.getInstance(application.getContext()).getIdfa());
        resultMap.put("SytadorCertificationKey", application.getAppVersion());

        return resultMap;
    }

    /**
     * Rebuilds the four section services in a fixed order, each into its own field. Called from
     * the constructor and from handleAuthEvent. The access-log and upload services are not touched
     * here because they are rebuilt on each use.
     */
    private void createAllServices() {
        createServiceFor(NoticeSection.DEFAULT);
        createServiceFor(NoticeSection.CONTENTS);
        createServiceFor(NoticeSection.MOVE);
        createServiceFor(NoticeSection.ETC);
    }

    /**
     * Rebuilt on every upload, on the upload service's address (DebugPreferences). Only buildEncodedRequest is installed, so
     * uploads get no __developer parameter and no logging step. Headers come from the caller
     * instead of getCommonHeaders.
     */
    private void createImageUploadService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Added to interceptors(), so it runs as an application interceptor on the request before
        // OkHttp's own redirect and retry handling.
        builder.interceptors()
                .add(this::buildEncodedRequest);

        // The upload base is read from DebugPreferences at every upload, so a changed setting
        // applies to the next call. No trailing slash is added here, so the stored base must
        // already end in one, because Retrofit rejects a base URL whose path does not.
        imageUploadApi = retrofitBuilder.baseUrl(DebugPreferences.getInstance(application.getContext()).getUploadServerBase())
                .client(builder.build())
                .build()
                .create(MoveApiService.class);
    }

    /**
     * Each section gets the __developer step and a BASIC-level logging step. The result is stored
     * in that section's field, replacing any earlier service. Sections not matched below, DEFAULT
     * included, land in mainApi.
     */
    private void createServiceFor(NoticeSection section) {
        // The address comes from ApiConfig for this section and always ends with a slash.
        String baseUrl = getServiceUrl(section);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The __developer step is added before the logging interceptor, so it comes first in this
        // client's interceptor chain.
        builder.interceptors()
                .add(this::buildRequestWithDeveloper);

        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();

        // BASIC logs only the request and response lines, not headers or bodies, so the
        // Sytador-Auth and idfa values are not written by this interceptor.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        builder.addInterceptor(loggingInterceptor);

        // A new RetrofitServiceCreator is made each time. It builds through the shared
        // retrofitBuilder, which therefore ends up holding this section's address and client.
        MoveApiService service = (new RetrofitServiceCreator()).createService(baseUrl, builder.build());

        // Assigning the field replaces any earlier service for this section. A Call or stream
        // already returned from the old service still targets the old address.
        switch (section) {
            case CONTENTS:
                contentsApi = service;
                break;
            case MOVE:
                moveApi = service;
                break;
            case ETC:
                etcApi = service;
                break;
            default:
                mainApi = service;
                break;
        }
    }

    /**
     * Rebuilt on every writeAccessLog4 call with only buildRequest installed, so access-log
     * requests get neither the __developer parameter nor the BASIC logging interceptor.
     */
    private void createAccessLogService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.interceptors()
                .add(this::buildRequest);

        // The choice is made on each call from the app's context and config, so a change in either
        // takes effect on the next log write.
        String baseUrl = ApiConfig.isMobileWebSite(application.getContext(), application.getAppConfig())
                ? ApiConfig.LOG_API_URL
                : ApiConfig.STAGING_API_ALT_URL;
        // Retrofit requires a base URL path that ends in a slash. Adding it here keeps either
        // constant usable whether or not it already has one.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        accessLogApi = retrofitBuilder.baseUrl(baseUrl)
                .client(builder.build())
                .build()
                .create(MoveApiService.class);
    }

    /**
     * Subclassing TypeToken keeps ShortData as the type argument at run time, where Gson reads it
     * through getType. It is an inner class, so each instance holds a reference to this
     * ApiService.
     */
    class ShortDataTypeToken extends TypeToken<ShortData> {}

    // Helper Methods
    public String getServiceUrl(NoticeSection section) {
        // This first lookup already gives the main API URL, which DEFAULT and any section not
        // listed below keep.
        String baseUrl = ApiConfig.getApiUrl(application.getContext());

        switch (section) {
            case DEFAULT:
                baseUrl = ApiConfig.getApiUrl(application.getContext());
                break;
            case MOVE:
                baseUrl = ApiConfig.getMoveApiUrl(application.getContext());
                break;
            case CONTENTS:
                baseUrl = ApiConfig.getContentsApiUrl(application.getContext());
                break;
            case ETC:
                baseUrl = ApiConfig.getEtcApiUrl(application.getContext());
                break;
            default:
                break;
        }

        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }

        return baseUrl;
    }

    /**
     * Adds queryParams after any existing query and keeps scheme, authority, path and fragment.
     * The existing components are reused in their raw, still-encoded form. Throws
     * URISyntaxException when url does not parse.
     */
    private URI appendQuery(String url, String queryParams) throws URISyntaxException {
        URI oldUri = new URI(url);
        String newQuery = oldUri.getRawQuery();

        if (newQuery == null) {
            newQuery = queryParams;
        } else {
            newQuery += "&" + queryParams;
        }

        StringBuilder sb = new StringBuilder();
        if (oldUri.getScheme() != null) {
            sb.append(oldUri.getScheme()).append(':');
        }
        if (oldUri.getRawAuthority() != null) {
            sb.append("//").append(oldUri.getRawAuthority());
        }
        if (oldUri.getRawPath() != null) {
            sb.append(oldUri.getRawPath());
        }
        // A question mark is always written, because newQuery cannot be null at this point.
        sb.append('?').append(newQuery);
        if (oldUri.getRawFragment() != null) {
            sb.append('#').append(oldUri.getRawFragment());
        }
        // Parsing the rebuilt string can itself throw URISyntaxException, which
        // buildRequestWithDeveloper catches along with the first parse.
        return new URI(sb.toString());
    }

    /**
     * Static and free of instance state, so getShoppingAppInformation's map step can call it
     * directly on each emitted item.
     */
    private static ResponseData wrapShoppingAppInformation(SytadorShoppingAppInformation information) {
        return ResponseData.success(null, information);
    }

    private void handleAuthEvent(PreferenceEvent event) {

        // Every other PreferenceEvent type is ignored and leaves the services as they are.
        if (event instanceof PreferenceEvent.TestApi ||
         event instanceof PreferenceEvent.OpenApiUrl) {

            createAllServices();
        }
    }

    /**
     * Both keyword helpers call the same KeywordSearchDataList.unwrap, which takes the wrapper
     * first and the action second, the reverse of these helpers' parameter order.
     */
    private static KeywordSearchDataList unwrapKeywordSearchData(PMNoticeAction action, JsonWrapper wrapper) {
        return KeywordSearchDataList.unwrap(wrapper, action);
    }

    /**
     * Same conversion as unwrapKeywordSearchData. This one serves getMoveAutoKeywordSearch on
     * moveApi, while the other serves autoKeywordSearch on mainApi.
     */
    private static KeywordSearchDataList unwrapAutoKeywordSearchData(PMNoticeAction action, JsonWrapper wrapper) {
        return KeywordSearchDataList.unwrap(wrapper, action);
    }

    /**
     * Like the keyword helpers, this and the two helpers after it convert a JsonWrapper through
     * the unwrap of their result type and pass the PMNoticeAction along with it.
     */
    private static LoginKeyByValueResult unwrapLoginKeyByValue(PMNoticeAction action, JsonWrapper wrapper) {
        return LoginKeyByValueResult.unwrap(wrapper, action);
    }

    private static RegPushIDResultData unwrapRegPushId(PMNoticeAction action, JsonWrapper wrapper) {
        return RegPushIDResultData.unwrap(wrapper, action);
    }

    private static MyItemCountData4 unwrapMyItemCount(PMNoticeAction action, JsonWrapper wrapper) {
        return MyItemCountData4.unwrap(wrapper, action);
    }

    private ShortData parseShortData(String data) {
        Type type = new ShortDataTypeToken().getType();
        // Gson returns null when data is null. A string that is not valid JSON for ShortData makes
        // fromJson throw, and inside getShareShortUrl2's map step that becomes an error in the
        // stream.
        return gson.fromJson(data, type);
    }

    /**
     * Turns a base URL and an OkHttp client into a MoveApiService. createServiceFor uses the
     * Retrofit-backed implementation below.
     */
    public interface ServiceCreator {
        MoveApiService createService(String baseUrl, OkHttpClient okHttpClient);
    }

    /**
     * An inner class so it can reach the outer retrofitBuilder. Every service it makes comes from
     * that one shared builder.
     */
    private class RetrofitServiceCreator implements ServiceCreator {
        @Override
        public MoveApiService createService(String baseUrl, OkHttpClient okHttpClient) {
            return retrofitBuilder.baseUrl(baseUrl)
                    .client(okHttpClient)
                    .build()
                    .create(MoveApiService.class);
        }
    }

    public Observable getGroupReviewBestItems(Map cardetailMapiRequest) {
        // The wrappers follow one pattern: log the name, label, request text and section tag, then
        // call the section's service with a header map built now. Those that call toString on the
        // request throw NullPointerException for a null map before any request object exists.
        logger.d("GetGroupReviewBestItems", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchGroupReviewBestItems(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getMoveSectionShopPopularShopList() {
        // No-argument wrappers log an empty request text and send only the common headers.
        logger.d("GetMoveSectionShopPopularShopList", "mapiCallValue", "", FilterConstants.MOVE);

        return moveApi.fetchPelraDorPopularList(getCommonHeaders());
    }

    public Observable getGoodsRepresentativeReview(Map cardetailMapiRequest) {
        // Observable results come straight from the service with no unwrapping, in contrast to the
        // JsonWrapper chains further down.
        logger.d("GetGoodsRepresentativeReview", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchGoodsRepresentativeReview(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getMoveSectionShopAldeVexList() {
        logger.d("GetMoveSectionShopAldeVexList", "mapiCallValue", "", FilterConstants.MOVE);

        return moveApi.fetchPelraDorAldeVexList(getCommonHeaders());
    }

    public io.reactivex.Single moveWishItems(Map movearrivetalkmapirequest) {
        // A Single emits one response or an error. As with the Observable wrappers, the headers it
        // carries were fixed when this method ran, not when it is subscribed.
        logger.d("MoveWishItems", "mapiCallValue", movearrivetalkmapirequest.toString(), FilterConstants.ETC);

        return etcApi.moveWishItems(getCommonHeaders(), movearrivetalkmapirequest);
    }

    public io.reactivex.Single getBeautySellerBrandItems(Map main4) {
        logger.d("GetBeautySellerBrandItems", "mapiCallValue", main4.toString(), FilterConstants.MAIN);

        return mainApi.fetchBeautySellerBrandItems(getCommonHeaders(), main4);
    }

    public io.reactivex.Single getMoveSectionShopStyleShopList(Map map) {
        logger.d("GetMoveSectionShopStyleShopList", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchPelraDorStyleList(getCommonHeaders(), map);
    }

    public io.reactivex.Completable writeAccessLog4(Map map) {
        // Rebuilds accessLogApi before every write, so the log address follows the current
        // setting. The Completable result reports only success or failure, with no response body.
        logger.d("WriteAccessLog4", "mapiLogCallValue", map.toString(), FilterConstants.ACCESS_LOG);

        createAccessLogService();

        return accessLogApi.writeAccessLog(getCommonHeaders(), map);
    }

    public retrofit2.Call getColorLensFilterInfo(Map cardetailMapiRequest) {
        // Returns an unexecuted Retrofit Call. The caller must execute or enqueue it, and a Call
        // runs only once, so a retry needs clone, which reuses these headers.
        logger.d("GetColorLensFilterInfo", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchColorLensFilterInfo(getCommonHeaders(), cardetailMapiRequest);
    }

    public io.reactivex.Single getMoveSectionVideo(Map main) {
        logger.d("GetMoveSectionVideo", "mapiCallValue", main.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveVideoSection(getCommonHeaders(), main);
    }

    public retrofit2.Call setETicketUseConfirmMulti(Map cardetailMapiRequest) {
        // Concatenating the map into the log text prints a null map as the word null instead of
        // throwing, but the map is still passed on to the service as is.
        logger.d("SetETicketUseConfirmMulti", "mapiCallValue", "map : " + cardetailMapiRequest, FilterConstants.MAIN);

        return mainApi.confirmETicketUseMulti(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call<GetCouponList> getMyCouponList(Map map) {
        logger.d("GetMyCouponList", "mapiCallValue", map.toString(), FilterConstants.MAIN);

        return mainApi.fetchMyCouponList(getCommonHeaders(), map);
    }

    public io.reactivex.Single getMoveSectionVideoStyleItemList(Map main) {
        logger.d("GetMoveSectionVideoStyleItemList", "mapiCallValue", main.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveVideoStyleSectionItems(getCommonHeaders(), main);
    }

    public Observable setMobilePushInfo3(Map cardetailMapiRequest, PMNoticeAction action) {
        logger.d("SetMobilePushInfo3", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.ETC);

        // The raw response is cast to JsonWrapper, unwrapped into RegPushIDResultData with the
        // action, then flatMapped through the notice handler's function. A response of another
        // type fails the stream with ClassCastException.
        return etcApi.registerMobilePushInfo(getCommonHeaders(), cardetailMapiRequest)
                .map(rawData -> unwrapRegPushId(action, (JsonWrapper) rawData))
                .flatMap(noticeHandler.asHandler());
    }

    public io.reactivex.Single getCpsInfo(Map cpsInfoMapiRequest) {
        logger.d("GetCpsInfo", "mapiCallValue", cpsInfoMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchCpsInfo(getCommonHeaders(), cpsInfoMapiRequest);
    }

    public io.reactivex.Single getMoveSectionVideoTagItemList(Map main) {
        logger.d("GetMoveSectionVideoTagItemList", "mapiCallValue", main.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveVideoTagItems(getCommonHeaders(), main);
    }

    public Observable setPushRecvFlag(Map map) {
        logger.d("SetPushRecvFlag", "mapiCallValue", map.toString(), FilterConstants.ETC);

        // Emits only the data part of the JsonWrapper and drops the rest of the envelope. The cast
        // fails the stream if the service emits another type.
        return etcApi.setPushRecvFlag(getCommonHeaders(), map)
                .map(rawData -> ((JsonWrapper) rawData).getData());
    }

    public Observable getEncCustNo(Map encCustNoRequest) {
        logger.d("GetEncCustNo", "mapiCallValue", encCustNoRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchEncCustNo(getCommonHeaders(), encCustNoRequest)
                .map(rawData -> ((JsonWrapper) rawData).getData());
    }

    public retrofit2.Call getMoveAldeVexSearchFilterInfo(Map map) {
        logger.d("GetMoveAldeVexSearchFilterInfo", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveAldeVexSearchFilter(getCommonHeaders(), map);
    }

    public Observable setMobilePushUse(Map cardetailMapiRequest) {
        logger.d("SetMobilePushUse", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.ETC);

        // Unlike setPushRecvFlag and getMobilePushUse, this call is returned as it is, without
        // taking the data out of a JsonWrapper.
        return etcApi.setMobilePushUse(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getSectionWomanFashionGroup(Map cardetailMapiRequest) {
        logger.d("GetSectionWomanFashionGroup", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchWomanFashionGroupSection(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call getMyETicketsAllList(Map eTicketsAllListMapiRequest) {
        logger.d("GetMyETicketsAllList", "mapiCallValue", "map : " + eTicketsAllListMapiRequest, FilterConstants.MAIN);

        return mainApi.fetchMyETicketsAll(getCommonHeaders(), eTicketsAllListMapiRequest);
    }

    public io.reactivex.Single setRecentHistoryItemList(Map recentHistoryMapiRequest) {
        logger.d("SetRecentHistoryItemList", "mapiCallValue", recentHistoryMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.setRecentHistoryItemList(getCommonHeaders(), recentHistoryMapiRequest);
    }

    public retrofit2.Call getSectionSearchSummaryInfo(Map cardetailMapiRequest) {
        logger.d("GetSectionSearchSummaryInfo", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionSearchSummaryInfo(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getMyItemCount4(Map myItemCount4MapiRequest, PMNoticeAction action) {
        logger.d("GetMyItemCount4", "mapiCallValue", myItemCount4MapiRequest.toString(), FilterConstants.ETC);

        // Same unwrap-then-notice-handler chain as setMobilePushInfo3, with MyItemCountData4 as
        // the result type.
        return etcApi.fetchMyItemCount(getCommonHeaders(), myItemCount4MapiRequest)
                .map(rawData -> unwrapMyItemCount(action, (JsonWrapper) rawData))
                .flatMap(noticeHandler.asHandler());
    }

    public retrofit2.Call setTicketSend(Map cardetailMapiRequest) {
        logger.d("setTicketSend", "mapiCallValue", "map : " + cardetailMapiRequest, FilterConstants.MAIN);

        return mainApi.sendTicket(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call getSectionSearchFilterOrderInfo(Map cardetailMapiRequest) {
        logger.d("GetSectionSearchFilterOrderInfo", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionSearchFilterOrder(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getPushRecvFlag(Map map) {
        logger.d("GetPushRecvFlag", "mapiCallValue", map.toString(), FilterConstants.ETC);

        return etcApi.fetchPushRecvFlag(getCommonHeaders(), map)
                .map(rawData -> ((JsonWrapper) rawData).getData());
    }

    public retrofit2.Call setTicketSendCancel(Map cardetailMapiRequest) {
        logger.d("SetTicketSendCancel", "mapiCallValue", "map : " + cardetailMapiRequest, FilterConstants.MAIN);

        return mainApi.cancelTicketSend(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call getFurusatoNozeMobileMainETCAPI(Map furusatonozeRequest) {
        logger.d("GetFurusatoNozeMobileMainETCAPI", "mapiCallValue", furusatonozeRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchFurusatoMainEtc(getCommonHeaders(), furusatonozeRequest);
    }

    public retrofit2.Call getWelteNorApiData(String path, Map map) {
        logger.d("getWelteNorApiData", "mapiCallValue", " path : " + path + ", map : " + map, FilterConstants.MAIN);

        // The caller-supplied path goes to fetchWelteNorApiByPath along with the headers. Both path
        // and map appear in the log line.
        return mainApi.fetchWelteNorApiByPath(path, getCommonHeaders(), map);
    }

    public io.reactivex.Single setWishBrand(Map map) {
        logger.d("SetWishBrand", "mapiCallValue", map.toString(), FilterConstants.ETC);

        return etcApi.setWishBrand(getCommonHeaders(), map);
    }

    public retrofit2.Call getFurusatoNozeMobileMainListAPI(Map furusatonozeRequest) {
        logger.d("GetFurusatoNozeMobileMainListAPI", "mapiCallValue", furusatonozeRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchFurusatoMainList(getCommonHeaders(), furusatonozeRequest);
    }

    public retrofit2.Call getWelteNorCustomBestseller(Map weltenorRequest) {
        logger.d("GetWelteNorCustomBestseller", "mapiCallValue", "map : " + weltenorRequest, FilterConstants.MAIN);

        return mainApi.fetchWelteNorCustomBestseller(getCommonHeaders(), weltenorRequest);
    }

    public io.reactivex.Single setWishGroup(Map map) {
        logger.d("SetWishGroup", "mapiCallValue", map.toString(), FilterConstants.ETC);

        return etcApi.setWishGroup(getCommonHeaders(), map);
    }

    public retrofit2.Call<JsonWrapper<net.sytador.common.data.models.goods.PriceInfo>> getGoodsPriceDetail(Map cardetailMapiRequest) {
        logger.d("GetGoodsPriceDetail", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchGoodsPriceDetail(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call getWelteNorInterestData(Map weltenorRequest) {
        logger.d("getWelteNorInterestData", "mapiCallValue", "map : " + weltenorRequest, FilterConstants.MAIN);

        return mainApi.fetchWelteNorInterestData(getCommonHeaders(), weltenorRequest);
    }

    public io.reactivex.Single setWishItem(Map map) {
        logger.d("SetWishItem", "mapiCallValue", map.toString(), FilterConstants.ETC);

        return etcApi.setWishItem(getCommonHeaders(), map);
    }

    public retrofit2.Call getWelteNorModuleApiData(String path, Map map) {
        logger.d("getWelteNorModuleApiData", "mapiCallValue", " path : " + path + ", map : " + map, FilterConstants.MAIN);

        // Same path-based pattern as getWelteNorApiData, sent to the module endpoint method of
        // mainApi.
        return mainApi.fetchWelteNorModuleByPath(path, getCommonHeaders(), map);
    }

    public io.reactivex.Single setWishItemList(Map map) {
        logger.d("SetWishItemList", "mapiCallValue", map.toString(), FilterConstants.ETC);

        return etcApi.setWishItemList(getCommonHeaders(), map);
    }

    public io.reactivex.Single getInterestItemList() {
        logger.d("GetInterestItemList", "mapiCallValue", "", FilterConstants.MAIN);

        return mainApi.fetchInterestItemList(getCommonHeaders());
    }

    public retrofit2.Call getWelteNorPromotionData(Map weltenorRequest) {
        logger.d("GetWelteNorPromotionData", "mapiCallValue", "map : " + weltenorRequest, FilterConstants.MAIN);

        return mainApi.fetchWelteNorPromotionData(getCommonHeaders(), weltenorRequest);
    }

    public io.reactivex.Single setWishSellerShop(Map map) {
        logger.d("SetWishSellerShop", "mapiCallValue", map.toString(), FilterConstants.ETC);

        return etcApi.setWishSellerShop(getCommonHeaders(), map);
    }

    public io.reactivex.Single getInterestItemListByItems(Map map) {
        // The log text is empty here even though a map is sent, so the request values do not
        // appear in this log line.
        logger.d("GetInterestItemListByItems", "mapiCallValue", "", FilterConstants.MAIN);

        return mainApi.fetchInterestItemListByItems(getCommonHeaders(), map);
    }

    public retrofit2.Call getWelteNorSearchApiData(String path, Map map) {
        logger.d("getWelteNorSearchApiData", "mapiCallValue", " path : " + path + ", map : " + map, FilterConstants.MAIN);

        return mainApi.fetchWelteNorSearchByPath(path, getCommonHeaders(), map);
    }

    public retrofit2.Call getInterestItemListWithRecommend(Map interestItemRequest) {
        logger.d("getInterestItemListWithRecommend", "mapiCallValue", "map : " + interestItemRequest, FilterConstants.MAIN);

        return mainApi.fetchInterestItemListWithRecommend(getCommonHeaders(), interestItemRequest);
    }

    public retrofit2.Call getWelteNorSearchItems(Map weltenorRequest) {
        logger.d("GetWelteNorSearchItems", "mapiCallValue", "map : " + weltenorRequest, FilterConstants.MAIN);

        return mainApi.fetchWelteNorSearchItems(getCommonHeaders(), weltenorRequest);
    }

    public io.reactivex.Single updateWishGroupImage(Map map) {
        logger.d("UpdateWishGroupImage", "mapiCallValue", map.toString(), FilterConstants.ETC);

        return etcApi.updateWishGroupImage(getCommonHeaders(), map);
    }

    public Observable loginByKeyValue(Map loginKeyByValueRequest, PMNoticeAction action) {
        logger.d("LoginByKeyValue", "mapiCallValue", loginKeyByValueRequest.toString(), FilterConstants.MAIN);

        // Same unwrap-then-notice-handler chain, producing LoginKeyByValueResult. The headers,
        // including Sytador-Auth, are read from preferences before this login request is sent.
        return mainApi.loginByKeyValue(getCommonHeaders(), loginKeyByValueRequest)
                .map(wrapper -> unwrapLoginKeyByValue(action, (JsonWrapper) wrapper))
                .flatMap(noticeHandler.asHandler());
    }

    public retrofit2.Call<SectionList> getQoo10OnlyPage(Map map) {
        logger.d("GetQoo10OnlyPage", "mapiCallValue", map.toString(), FilterConstants.MAIN);

        // Typed as Call<SectionList>, so the caller receives the parsed section list directly,
        // without a JsonWrapper.
        return mainApi.fetchQoo10OnlyPage(getCommonHeaders(), map);
    }

    public Observable uploadImage(MultipartBody.Part body, HashMap headers, Context context) {
        // Headers come only from the caller's map, and the user agent is built from the supplied
        // context rather than the application's. This wrapper makes no logger call.
        createImageUploadService();

        return imageUploadApi.uploadFile(body, headers, ApiConfig.getUserAgent(context));
    }

    public retrofit2.Call getSectionLowestPrice(Map cardetailMapiRequest) {
        logger.d("GetSectionLowestPrice", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionLowestPrice(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getMobilePushUse(Map mobilePushRequest) {
        logger.d("GetMobilePushUse", "mapiCallValue", mobilePushRequest.toString(), FilterConstants.ETC);

        // Emits only the JsonWrapper's data, like getPushRecvFlag.
        return etcApi.fetchMobilePushUse(getCommonHeaders(), mobilePushRequest)
                .map(rawData -> ((JsonWrapper) rawData).getData());
    }

    public io.reactivex.Single getMoveSearchAttrFilterInfo(Map discoverAttriRequest) {
        logger.d("GetMoveSearchAttrFilterInfo", "mapiCallValue", discoverAttriRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveSearchAttrFilter(getCommonHeaders(), discoverAttriRequest);
    }

    public io.reactivex.Single getRecentHistoryItemList(Map recentHistoryMapiRequest) {
        logger.d("GetRecentHistoryItemList", "mapiCallValue", recentHistoryMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchRecentHistoryItems(getCommonHeaders(), recentHistoryMapiRequest);
    }

    public Observable getMoveAutoKeywordSearch(Map cardetailMapiRequest, PMNoticeAction action) {
        logger.d("GetMoveAutoKeywordSearch", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MOVE);

        // Runs on moveApi and unwraps through unwrapAutoKeywordSearchData, but is otherwise the
        // same chain as autoKeywordSearch on mainApi.
        return moveApi.fetchMoveAutoKeywordSearch(getCommonHeaders(), cardetailMapiRequest)
                .map(rawData -> unwrapAutoKeywordSearchData(action, (JsonWrapper) rawData))
                .flatMap(noticeHandler.asHandler());
    }

    public io.reactivex.Single getRecentHistoryItemListByItems(Map recentHistoryMapiRequest) {
        logger.d("GetRecentHistoryItemListByItems", "mapiCallValue", recentHistoryMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchRecentHistoryItemsByItems(getCommonHeaders(), recentHistoryMapiRequest);
    }

    public io.reactivex.Single getMoveInnerwearSectionRecommendContents() {
        logger.d("GetMoveInnerwearSectionRecommendContents", "mapiCallValue", "", FilterConstants.MOVE);

        return moveApi.fetchInnerwearRecommendContents(getCommonHeaders());
    }

    public io.reactivex.Single getRecentHistoryTopNList(Map recentHistoryMapiRequest) {
        logger.d("GetRecentHistoryTopNList", "mapiCallValue", recentHistoryMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchRecentHistoryTopN(getCommonHeaders(), recentHistoryMapiRequest);
    }

    public retrofit2.Call getMoveInnerwearSectionRecommendContentsData(Map map) {
        logger.d("GetMoveInnerwearSectionRecommendContentsData", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchInnerwearRecommendContentsData(getCommonHeaders(), map);
    }

    public retrofit2.Call<SectionList> getSectionCategory(Map cardetailMapiRequest) {
        logger.d("GetSectionCategory", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionCategory(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call getMoveMiniShopCouponList(Map map) {
        logger.d("GetMoveMiniShopCouponList", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveMiniShopCoupons(getCommonHeaders(), map);
    }

    public retrofit2.Call<SectionList> getSectionCategoryFilter(Map cardetailMapiRequest) {
        logger.d("GetSectionCategoryFilter", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionCategoryFilter(getCommonHeaders(), cardetailMapiRequest);
    }

    public io.reactivex.Single getNorviRelGoodsData(Map main) {
        logger.d("GetNorviRelGoodsData", "mapiCallValue", main.toString(), FilterConstants.MOVE);

        return moveApi.fetchNorviRelGoods(getCommonHeaders(), main);
    }

    public retrofit2.Call getSectionGroup(Map cardetailMapiRequest) {
        logger.d("GetSectionGroup", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionGroup(getCommonHeaders(), cardetailMapiRequest);
    }

    public io.reactivex.Single getMoveSearchData(Map discoverAttriRequest) {
        logger.d("GetMoveSearchData", "mapiCallValue", discoverAttriRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveSearchData(getCommonHeaders(), discoverAttriRequest);
    }

    public retrofit2.Call<SectionList> getDynamicData(String pathUrl) {
        // The path is also the log name, so each dynamic path appears under its own name with an
        // empty request text, and only the headers go with it.
        logger.d(pathUrl, "mapiCallValue", "", FilterConstants.MAIN);

        return mainApi.fetchSectionListByPath(pathUrl, getCommonHeaders());
    }

    public retrofit2.Call getMoveSearchFilterInfo(Map map) {
        logger.d("GetMoveSearchFilterInfo", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveSearchFilterInfo(getCommonHeaders(), map);
    }

    public retrofit2.Call getSectionMoveHome(Map main) {
        logger.d("GetSectionMoveHome", "mapiCallValue", main.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveSectionHome(getCommonHeaders(), main);
    }

    public Observable getMoveSectionBestGoods(Map rankingRequest) {
        logger.d("GetMoveSectionBestGoods", "mapiCallValue", rankingRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveBestGoods(getCommonHeaders(), rankingRequest);
    }

    public Observable getSectionReviewRecommendGoods(Map cardetailMapiRequest) {
        logger.d("GetSectionReviewRecommendGoods", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionReviewRecommendGoods(getCommonHeaders(), cardetailMapiRequest);
    }

    public io.reactivex.Single getMoveSectionCategory(Map map) {
        logger.d("GetMoveSectionCategory", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveCategory(getCommonHeaders(), map);
    }

    public retrofit2.Call getSectionSearchPage(Map cardetailMapiRequest) {
        logger.d("GetSectionSearchPage", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionSearchPage(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getMoveSectionCategoryGdmcItems(Map main) {
        logger.d("GetMoveSectionCategoryGdmcItems", "mapiCallValue", "", FilterConstants.MOVE);

        // As in getInterestItemListByItems, an empty log text is written even though a map is
        // sent.
        return moveApi.fetchMoveCategoryGdmcItems(getCommonHeaders(), main);
    }

    public Observable getShareShortUrl2(Map cardetailMapiRequest) {
        logger.d("GetShareShortUrl2", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        // Two map steps: the first takes the data field of the JsonWrapper, the second casts it to
        // String and parses it with Gson into ShortData. The data field must therefore hold a JSON
        // string.
        return mainApi.fetchShareShortUrl(getCommonHeaders(), cardetailMapiRequest)
                .map(rawData -> ((JsonWrapper) rawData).getData())
                .map(rawData -> parseShortData((String) rawData));
    }

    public io.reactivex.Single getMoveSectionHomePromotion(Map map) {
        logger.d("GetMoveSectionHomePromotion", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveHomePromotion(getCommonHeaders(), map);
    }

    public Observable getShoppingAppInformation(Map cardetailMapiRequest) {
        logger.d("GetShoppingAppInformation", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.ETC);

        // The response is unwrapped into SytadorShoppingAppInformation and then wrapped as a
        // successful ResponseData with a null first argument.
        return etcApi.fetchShoppingAppInformation(getCommonHeaders(), cardetailMapiRequest)
                .map(rawData -> SytadorShoppingAppInformation.unwrap((JsonWrapper) rawData))
                .map(information -> wrapShoppingAppInformation((SytadorShoppingAppInformation) information));
    }

    public retrofit2.Call getMoveInnerwearSectionHome(Map map) {
        logger.d("GetMoveInnerwearSectionHome", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchInnerwearHome(getCommonHeaders(), map);
    }

    public io.reactivex.Single getSpotLightBrandInfo(Map cardetailMapiRequest) {
        logger.d("GetSpotLightBrandInfo", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSpotlightBrandInfo(getCommonHeaders(), cardetailMapiRequest);
    }

    public io.reactivex.Single getMoveSectionMenuPopupShop(Map map) {
        logger.d("GetMoveSectionMenuPopupShop", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveMenuPopupShop(getCommonHeaders(), map);
    }

    public retrofit2.Call getTicketDownloadInfo(Map ticketSendInfoRequest) {
        logger.d("GetTicketDownloadInfo", "mapiCallValue", "map : " + ticketSendInfoRequest, FilterConstants.MAIN);

        return mainApi.fetchTicketDownloadInfo(getCommonHeaders(), ticketSendInfoRequest);
    }

    public io.reactivex.Single getMoveSectionMenuPopupShopSearch(Map map) {
        logger.d("GetMoveSectionMenuPopupShopSearch", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.searchMoveMenuPopupShop(getCommonHeaders(), map);
    }

    public retrofit2.Call getTicketReceivedStatus(Map ticketDownloadInfoRequest) {
        logger.d("GetTicketReceivedStatus", "mapiCallValue", "map : " + ticketDownloadInfoRequest, FilterConstants.MAIN);

        return mainApi.fetchTicketReceivedStatus(getCommonHeaders(), ticketDownloadInfoRequest);
    }

    public retrofit2.Call getMoveSectionMiniShopCategoryItemList(Map map) {
        logger.d("GetMoveSectionMiniShopCategoryItemList", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveMiniShopCategoryItems(getCommonHeaders(), map);
    }

    public Observable getTimeSaleListSuffle(Map timeSaleShuffleRequest) {
        logger.d("GetTimeSaleListSuffle", "mapiCallValue", timeSaleShuffleRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchTimeSaleList(getCommonHeaders(), timeSaleShuffleRequest);
    }

    public retrofit2.Call getMoveSectionMiniShopHomeData(Map map) {
        logger.d("GetMoveSectionMiniShopHomeData", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveMiniShopHome(getCommonHeaders(), map);
    }

    public io.reactivex.Single getWishCategoryGroupData(Map cateGroupDataMapiRequest) {
        logger.d("GetWishCategoryGroupData", "mapiCallValue", cateGroupDataMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchWishCategoryGroupData(getCommonHeaders(), cateGroupDataMapiRequest);
    }

    public retrofit2.Call getMoveSectionMiniShopMainInfo(Map bannerInfoRequest) {
        logger.d("GetMoveSectionMiniShopMainInfo", "mapiCallValue", bannerInfoRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveMiniShopMainInfo(getCommonHeaders(), bannerInfoRequest);
    }

    public io.reactivex.Single getWishGroupByItems(Map cateGroupDataMapiRequest) {
        logger.d("GetWishGroupByItems", "mapiCallValue", cateGroupDataMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchWishGroupByItems(getCommonHeaders(), cateGroupDataMapiRequest);
    }

    public retrofit2.Call getMoveSectionMiniShopModelGoodsList(Map map) {
        logger.d("GetMoveSectionMiniShopModelGoodsList", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveMiniShopModelGoods(getCommonHeaders(), map);
    }

    public io.reactivex.Single getWishItemDataModel(Map wishItemDataMapiRequest) {
        logger.d("GetWishItemDataModel", "mapiCallValue", wishItemDataMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchWishItemDataModel(getCommonHeaders(), wishItemDataMapiRequest);
    }

    public retrofit2.Call getMoveSectionMiniShopAldeVex(Map map) {
        logger.d("GetMoveSectionMiniShopAldeVex", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveMiniShopAldeVexSearch(getCommonHeaders(), map);
    }

    public io.reactivex.Single getWishItemDataModelByItems(Map wishItemDataMapiRequest) {
        logger.d("GetWishItemDataModelByItems", "mapiCallValue", wishItemDataMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchWishItemDataModelByItems(getCommonHeaders(), wishItemDataMapiRequest);
    }

    public io.reactivex.Single deleteRecentHistoryAll() {
        logger.d("DeleteRecentHistoryAll", "mapiCallValue", "", FilterConstants.ETC);

        // Takes no request map and sends only the common headers.
        return etcApi.deleteAllRecentHistory(getCommonHeaders());
    }

    public retrofit2.Call getMoveSectionOmniousInterestItems(Map interestMapiRequest) {
        logger.d("GetMoveSectionOmniousInterestItems", "mapiCallValue", interestMapiRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveOmniousInterestItems(getCommonHeaders(), interestMapiRequest);
    }

    public io.reactivex.Single getWishListCodeData(Map wishListMapiRequest) {
        logger.d("GetWishListCodeData", "mapiCallValue", wishListMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchWishListCode(getCommonHeaders(), wishListMapiRequest);
    }

    public io.reactivex.Single deleteRecentHistoryItems(Map recentHistoryMapiRequest) {
        logger.d("DeleteRecentHistoryItems", "mapiCallValue", recentHistoryMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.deleteRecentHistoryItems(getCommonHeaders(), recentHistoryMapiRequest);
    }

    public io.reactivex.Single getMoveSectionPick(Map cardetailMapiRequest) {
        logger.d("GetMoveSectionPick", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveSectionPick(getCommonHeaders(), cardetailMapiRequest);
    }

    public io.reactivex.Single getWishShopDataModel(Map wishShopDataMapiRequest) {
        logger.d("GetWishShopDataModel", "mapiCallValue", wishShopDataMapiRequest.toString(), FilterConstants.ETC);

        return etcApi.fetchWishShopDataModel(getCommonHeaders(), wishShopDataMapiRequest);
    }

    public retrofit2.Call getApiData(String path, Map map) {
        logger.d("GetApiData", "mapiCallValue", " path : " + path + ", map : " + map, FilterConstants.MAIN);

        // Generic path call on mainApi. The path, the fresh headers and the map are all passed
        // through, and both path and map appear in the log line.
        return mainApi.fetchSectionWrapperByPath(path, getCommonHeaders(), map);
    }

    public retrofit2.Call getMoveSectionSearchPage(Map cardetailMapiRequest) {
        logger.d("GetMoveSectionSearchPage ", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchMoveSearchPageSection(getCommonHeaders(), cardetailMapiRequest);
    }

    public Observable getTypedData(String path, Map request) {
        logger.d("type", "mapiCallValue", request.toString(), FilterConstants.MAIN);

        // Logged under the fixed name type rather than the path, so different paths share one log
        // name. Only the JsonWrapper's data is emitted.
        return mainApi.postTypedApiResult(
                path,
                getCommonHeaders(),
                request
        ).map(rawData -> ((JsonWrapper) rawData).getData());
    }

    public retrofit2.Call getMoveSectionAldeVexCouponList(Map shopRequest) {
        logger.d("GetMoveSectionAldeVexCouponList", "mapiCallValue", shopRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveAldeVexCoupons(getCommonHeaders(), shopRequest);
    }

    public io.reactivex.Single getAppMainAdditionData() {
        logger.d("GetAppMainAdditionData", "mapiCallValue", "", FilterConstants.MAIN);

        return mainApi.fetchAppMainAdditionData(getCommonHeaders());
    }

    public retrofit2.Call getMoveSectionAldeVexData(Map shopDataRequest) {
        logger.d("GetMoveSectionAldeVexData", "mapiCallValue", shopDataRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveSectionAldeVexData(getCommonHeaders(), shopDataRequest);
    }

    public Observable autoKeywordSearch(Map autoKeywordSearchMapiRequest, PMNoticeAction action) {
        logger.d("AutoKeywordSearch", "mapiCallValue", autoKeywordSearchMapiRequest.toString(), FilterConstants.MAIN);

        // Keyword chain on mainApi: unwrap into KeywordSearchDataList with the action, then pass
        // the result through the notice handler's function.
        return mainApi.autoKeywordSearch(getCommonHeaders(), autoKeywordSearchMapiRequest)
                .map(rawData -> unwrapKeywordSearchData(action, (JsonWrapper) rawData))
                .flatMap(noticeHandler.asHandler());
    }

    public retrofit2.Call getMoveSectionAldeVexItemCategory(Map shopRequest) {
        logger.d("GetMoveSectionAldeVexItemCategory", "mapiCallValue", shopRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveAldeVexItemCategories(getCommonHeaders(), shopRequest);
    }

    public retrofit2.Call getMoveSectionAldeVexItemData(Map shopDataRequest) {
        logger.d("GetMoveSectionAldeVexItemData", "mapiCallValue", shopDataRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveAldeVexItemData(getCommonHeaders(), shopDataRequest);
    }

    public Observable getSectionBrandInfo(Map cardetailMapiRequest) {
        logger.d("GetSectionBrandInfo", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchSectionBrandInfo(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call getMoveSectionAldeVexItemList(Map shopRequest) {
        logger.d("GetMoveSectionAldeVexItemList", "mapiCallValue", shopRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveAldeVexItems(getCommonHeaders(), shopRequest);
    }

    public Observable getSectionBeautyGroup2(Map cardetailMapiRequest) {
        logger.d("GetSectionBeautyGroup2", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchBeautyGroupSection(getCommonHeaders(), cardetailMapiRequest);
    }

    public retrofit2.Call getMoveSectionAldeVexList(Map shopRequest) {
        logger.d("GetMoveSectionAldeVexList", "mapiCallValue", shopRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveAldeVexList(getCommonHeaders(), shopRequest);
    }

    public retrofit2.Call getVelraVexCampaignBannerPage() {
        logger.d("GetVelraVexCampaignBannerPage", "mapiCallValue", "", FilterConstants.MAIN);

        return mainApi.fetchVelraVexCampaignBanners(getCommonHeaders());
    }

    public retrofit2.Call getMoveSectionBestItems(Map rankingRequest) {
        logger.d("GetMoveSectionBestItems", "mapiCallValue", rankingRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchMoveBestItems(getCommonHeaders(), rankingRequest);
    }

    public retrofit2.Call<SectionList> getVelraVexQSpecialBannerPage(Map map) {
        logger.d("GetVelraVexQSpecialBannerPage", "mapiCallValue", map.toString(), FilterConstants.MAIN);

        // Another Call typed to SectionList. It must be executed or enqueued by the caller, like
        // every Call returned here.
        return mainApi.fetchVelraVexSpecialBanners(getCommonHeaders(), map);
    }

    public Observable getMoveSectionShopFavoriteList(Map map) {
        logger.d("GetMoveSectionShopFavoriteList", "mapiCallValue", map.toString(), FilterConstants.MOVE);

        return moveApi.fetchPelraDorFavoriteList(getCommonHeaders(), map);
    }

    public Observable getGroupBestSellerItems(Map cardetailMapiRequest) {
        logger.d("GetGroupBestSellerItems", "mapiCallValue", cardetailMapiRequest.toString(), FilterConstants.MAIN);

        return mainApi.fetchGroupBestSellerItems(getCommonHeaders(), cardetailMapiRequest);
    }

    public io.reactivex.Single getMoveSectionShopGoodsList(Map shopRequest) {
        logger.d("GetMoveSectionShopGoodsList", "mapiCallValue", shopRequest.toString(), FilterConstants.MOVE);

        return moveApi.fetchPelraDorGoodsList(getCommonHeaders(), shopRequest);
    }

    public Observable getCategoryBestSellerItems(Map map) {
        logger.d("GetCategoryBestSellerItems", "mapiCallValue", map.toString(), FilterConstants.MAIN);

        // Returned straight from mainApi with no unwrapping, so subscribers receive whatever type
        // fetchCategoryBestSellerItems declares.
        return mainApi.fetchCategoryBestSellerItems(getCommonHeaders(), map);
    }

    public Observable getMoveSectionShopNewShopList() {
        logger.d("GetMoveSectionShopNewShopList", "mapiCallValue", "", FilterConstants.MOVE);

        // Last of the no-argument move calls. Like the others, it logs an empty text and sends
        // only the common headers.
        return moveApi.fetchPelraDorNewList(getCommonHeaders());
    }
}
