/*
 * Sends mobile search requests through Retrofit service interfaces and returns their RxJava
 * streams unchanged. Each public method first rebuilds the client it uses, then logs the request
 * map and sends it with a freshly built header map. Search data and attribute filters go through
 * moveApi. The section summary and log sending go through summaryApi, whose base URL depends on
 * the flag passed to initSummaryApi. Because summaryApi is one field rebuilt on each call, its
 * base URL is whatever the latest init call chose.
 */
package net.sytador.common.data.remote.service;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import android.app.Application;

import androidx.collection.ArrayMap;

import api.MoveApiService;

import app.util2.ApiConfig;

import constants.FilterConstants;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import app.util3.LogPrinter;

import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.move.data.models.srp.MoveSearchResponse;
import net.sytador.common.utils.dependencyinversion.IApplication;

/**
 * 통합검색 모바일 Search API인 mapi 를 보내 결과리스트를 가져온다
 */
public class MapiSearchService {
    private IApplication app;
    private LogPrinter logger;
    private MoveApiService moveApi;
    private MoveApiService summaryApi;

    private String cachedUrl = "";

    public MapiSearchService(Application app, LogPrinter logger) {
        // The cast throws ClassCastException unless the Application passed in also implements
        // IApplication.
        this.app = (IApplication) app;
        this.logger = logger;
    }

    /**
     * Prefixing an empty string turns the count into its decimal text, whatever numeric type
     * getTotalCount returns.
     */
    private static String totalCountText(MoveSearchResponse response) {
        return "" + response.getMoveSearchData().getTotalCount();
    }

    /**
     * Reads login and debug preferences anew on each call, so a login change shows up in the next
     * request without rebuilding any client.
     */
    private Map buildHeaders() {
        Map headerValue = new ArrayMap<>();
        headerValue.put("User-Agent", ApiConfig.getUserAgent(app.getContext()));
        headerValue.put("Sytador-Gender", LoginPreferences.getInstance(app.getContext()).getLastLoginGender());
        headerValue.put("Sytador-Auth", LoginPreferences.getInstance(app.getContext()).getLoginKeyValue());
        headerValue.put("Sytador-isAdult", LoginPreferences.getInstance(app.getContext()).getLastLoginAdultFlag());
        headerValue.put("idfa", DebugPreferences.getInstance(app.getContext()).getIdfa());
        headerValue.put("SytadorCertificationKey", app.getAppVersion());
        return headerValue;
    }

    /**
     * Retrofit requires a base URL that ends in a slash, so one is appended when it is missing. A
     * new OkHttp client and service are built on every call.
     */
    private void initMoveApi() {
        String moveApiUrl = ApiConfig.getMoveApiUrl(app.getContext());
        if (!moveApiUrl.endsWith("/")) {
            moveApiUrl = moveApiUrl + "/";
        }

        moveApi = new Retrofit.Builder()
                .client(ApiConfig.createClient(app.getContext()))
                .baseUrl(moveApiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MoveApiService.class);
    }

    /**
     * With logCall true, the log endpoint is chosen: LOG_API_URL when isMobileWebSite holds,
     * otherwise STAGING_API_ALT_URL. With logCall false, the regular API URL from ApiConfig is
     * used.
     */
    private void initSummaryApi(boolean logCall) {
        String apiUrl;
        if (logCall) {
            if (ApiConfig.isMobileWebSite(app.getContext(), app.getAppConfig())) {
                apiUrl = ApiConfig.LOG_API_URL;
            } else {
                apiUrl = ApiConfig.STAGING_API_ALT_URL;
            }
        } else {
            apiUrl = ApiConfig.getApiUrl(app.getContext());
        }

        // Same trailing-slash rule as in initMoveApi.
        if (!apiUrl.endsWith("/")) {
            apiUrl = apiUrl + "/";
        }
        summaryApi = new Retrofit.Builder()
                .client(ApiConfig.createClient(app.getContext()))
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MoveApiService.class);
    }


    /*
     * GetSectionSearchSummaryInfo
     */
    public Observable getSectionSearchSummary(Map mapiCallValue) {
        // Rebuilding with false here keeps this request from going to the log endpoint left behind
        // by an earlier sendLog call.
        initSummaryApi(false);
        logger.d("GetSectionSearchSummaryInfo", "mapiCallValue", mapiCallValue.toString(), FilterConstants.SECTION_SEARCH_SUMMARY);
        return summaryApi.fetchSectionSearchSummaryInfoRx(buildHeaders(), mapiCallValue);
    }

    /*
     * GetMoveSearchAttrFilterInfo
     */
    public Single getMoveSearchAttrFilter(Map mapiCallValue) {
        // Rebuilt on every call so the current move API URL from ApiConfig is used.
        initMoveApi();
        logger.d("GetMoveSearchAttrFilterInfo", "mapiCallValue", mapiCallValue.toString(), FilterConstants.MOVE_SEARCH);
        return moveApi.fetchMoveSearchAttrFilter(buildHeaders(), mapiCallValue);
    }

    /*
     * GetMoveSearchData
     */
    public Single getMoveSearchData(Map mapiCallValue) {
        initMoveApi();

        logger.d("GetMoveSearchData", "mapiCallValue", mapiCallValue.toString(), FilterConstants.MOVE_SEARCH);

        // Each response is cast to MoveSearchResponse, so this stream emits the full response.
        return moveApi.fetchMoveSearchData(buildHeaders(), mapiCallValue)
                .map(response -> (MoveSearchResponse) response);
    }

    public Observable sendLog(Map mapiCallValue) {
        // 로그 전송용 api url 사용
        initSummaryApi(true);

        // The map must hold a queueName entry. If it is missing, get returns null and toString
        // throws NullPointerException before any request is sent.
        logger.d(mapiCallValue.get("queueName").toString(), "mapiLogCallValue", mapiCallValue.toString(), FilterConstants.DATALAKE_LOG);

        return summaryApi.sendToDatalake(buildHeaders(), mapiCallValue);
    }

}
