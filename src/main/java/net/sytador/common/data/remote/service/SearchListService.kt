/*
 * Sends search-list and home requests through one Retrofit HomeApiService proxy built for the
 * configured search API URL. The constructor builds the proxy and rebuilds it on each SearchApiUrl
 * preference event; requests never rebuild it themselves. Every public method logs its path and
 * parameters, then makes one proxy call with one of two header sets. headers always carries
 * Sytador-Auth, while sessionHeaders swaps it for Session-Id when logged out. Results come back as
 * Retrofit Calls, RxJava Singles or Observables, or from suspend calls, depending on the endpoint.
 */
package net.sytador.common.data.remote.service

import android.app.Application
import app.util3.LogPrinter
import api.HomeApiService
import app.keyword.PreferenceEvent
import app.keyword.PreferenceWatcher
import app.util2.ApiConfig
import constants.FilterConstants
import input.ResponseUtils
import java.io.IOException
import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.PromotionSectionResponse
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.weltenor.data.models.WelteNorApiResponse
import net.sytador.common.utils.dependencyinversion.IApplication

class SearchListService(
    app: Application,
    private val retrofitBuilder: retrofit2.Retrofit.Builder,
    sharedPrefRepository: PreferenceWatcher,
    private val logPrinter: LogPrinter,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) {
    /**
     * Null only before the constructor's first build; every request dereferences it with !!.
     */
    private var service: HomeApiService? = null
    /**
     * Shadows the app constructor parameter; the cast throws ClassCastException if the Application
     * does not implement IApplication.
     */
    private val app: IApplication = app as IApplication

    init {
        // Built before subscribing, so the proxy exists once construction finishes even if no
        // event ever arrives.
        recreateService()

        // Rebuild the service whenever the search API URL changes
        compositeDisposable.add(sharedPrefRepository.events.subscribe {
            // Any other preference event leaves the proxy alone.
            if (it is PreferenceEvent.SearchApiUrl) {
                recreateService()
            }
        })
    }

    private val headers: HashMap<String, String>
        get() {
            // A new map on every read, so each request carries the current login, gender and adult
            // values; Sytador-Auth is sent even when logged out.
            val headers = HashMap<String, String>()
            headers["User-Agent"] = ApiConfig.getUserAgent(app.context)
            val loginPreferences = LoginPreferences.getInstance(app.context)
            headers["Sytador-Gender"] = loginPreferences.lastLoginGender
            headers["Sytador-Auth"] = loginPreferences.loginKeyValue
            headers["Sytador-isAdult"] = loginPreferences.lastLoginAdultFlag
            headers["idfa"] = DebugPreferences.getInstance(app.context).googleAdId
            headers["SytadorCertificationKey"] = app.appVersion
            return headers
        }

    // Like headers, but sends a session id instead of the login key when logged out
    private val sessionHeaders: HashMap<String, String>
        get() {
            val headers = HashMap<String, String>()
            headers["User-Agent"] = ApiConfig.getUserAgent(app.context)
            val loginPreferences = LoginPreferences.getInstance(app.context)
            headers["Sytador-Gender"] = loginPreferences.lastLoginGender
            // Exactly one of Sytador-Auth and Session-Id is set, chosen by isLoggedIn at the
            // moment of the read.
            if (loginPreferences.isLoggedIn) {
                headers["Sytador-Auth"] = loginPreferences.loginKeyValue
            } else {
                // The id joins device UUID and app name with an underscore, so abc and shop give
                // abc_shop.
                headers["Session-Id"] = ApiConfig.getDeviceUuid(app.context) + "_" + app.getAppName()
            }
            headers["Sytador-isAdult"] = loginPreferences.lastLoginAdultFlag
            headers["idfa"] = DebugPreferences.getInstance(app.context).googleAdId
            headers["SytadorCertificationKey"] = app.appVersion
            return headers
        }


    /**
     * Null params are logged as an empty string and sent as an empty map, never as null.
     */
    fun getSearchListRaw(path: String, params: Map<String, Any?>?): retrofit2.Call<*> {
        logPrinter.d(
            path,
            "searchListCallValue",
            params?.toString() ?: "",
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        // The Call is returned unexecuted; the caller decides when to enqueue or execute it.
        return service!!.section(path, sessionHeaders, params ?: emptyMap())
    }

    /**
     * Unlike the path-based calls, null params reach both the log, as the text null, and the proxy
     * unchanged.
     */
    fun getPromotion(params: Map<String, Any?>?): retrofit2.Call<PromotionSectionResponse> {
        logPrinter.d(
            "promotion",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        // Typed as PromotionSectionResponse, unlike the wildcard Calls returned elsewhere.
        return service!!.promotion(sessionHeaders, params)
    }

    fun recreateService() {
        // The search URL is used without slash normalisation, so getSearchApiUrl must already
        // return a URL ending in a slash for Retrofit to accept it.
        service = retrofitBuilder
            .client(ApiConfig.createRetrofitClient(retrofitBuilder, app.context))
            .baseUrl(ApiConfig.getSearchApiUrl(AppPreferences.getInstance(app.context)))
            .build()
            .create(HomeApiService::class.java)
    }

    /**
     * Same null handling as getSearchListRaw, but it hits the weltenorSearch endpoint.
     */
    fun getListByPath(path: String, params: Map<String, Any?>?): retrofit2.Call<*> {
        logPrinter.d(
            path,
            "searchListCallValue",
            params?.toString() ?: "",
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.weltenorSearch(path, sessionHeaders, params ?: emptyMap())
    }


    /**
     * These six wrappers differ only in the path handed to fetchSearchList, and all of them send
     * headers rather than sessionHeaders.
     */
    fun getOnedayChance(params: Map<String, Any?>?): io.reactivex.Observable<ApiResult> =
        fetchSearchList("onedaychance", headers, params)

    fun getDailyDeal(params: Map<String, Any?>?): io.reactivex.Observable<ApiResult> =
        fetchSearchList("dailydeal", headers, params)

    fun getTimesale(params: Map<String, Any?>?): io.reactivex.Observable<ApiResult> =
        fetchSearchList("timesale", headers, params)

    fun getGroupBuy(params: Map<String, Any?>?): io.reactivex.Observable<ApiResult> =
        fetchSearchList("groupbuy", headers, params)

    fun getNewArrival(params: Map<String, Any?>?): io.reactivex.Observable<ApiResult> =
        fetchSearchList("newarrival", headers, params)

    fun getBestseller(params: Map<String, Any?>?): io.reactivex.Observable<ApiResult> =
        fetchSearchList("bestseller", headers, params)

    private fun fetchSearchList(
        path: String,
        headers: Map<String, String>,
        params: Map<String, Any?>?
    ): io.reactivex.Observable<ApiResult> {
        logPrinter.d(
            path,
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        // map unwraps each JsonWrapper to its data; a null data value ends the stream with an
        // error, since RxJava 2 rejects nulls.
        return service!!
            .dynamicHome(path, headers, params)
            .map(JsonWrapper<ApiResult>::data)
    }

    /**
     * getHomeBanner, getHomeFeed, getHomeList and getHomeRecommend all log under the tag home, so
     * their log lines read alike.
     */
    fun getHomeBanner(params: Map<String, Any?>?): io.reactivex.Single<*> {
        logPrinter.d(
            "home",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.mainHomeSpecialList(headers, params)
    }

    fun getHomeFeed(params: Map<String, Any?>?): io.reactivex.Single<*> {
        logPrinter.d(
            "home",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.mainHomeList(headers, params)
    }

    fun getHomeList(params: Map<String, Any?>?): io.reactivex.Single<*> {
        logPrinter.d(
            "home",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.mainHomeGroupAndDailyDealList(headers, params)
    }

    fun getHomeRecommend(params: Map<String, Any?>?): io.reactivex.Single<*> {
        logPrinter.d(
            "home",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.mainTimeSaleItems(headers, params)
    }

    fun getOnedayChanceGoods(params: Map<String, Any?>?): io.reactivex.Single<*> {
        logPrinter.d(
            "onedaychance/goods",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        // Logs under onedaychance/goods but calls oneDayChance with headers, a separate endpoint
        // from the dynamic path used by getOnedayChance.
        return service!!.oneDayChance(headers, params)
    }

    /**
     * WelteNor and Move calls take a non-null map and send sessionHeaders.
     */
    fun getWelteNorSearchItems(map: Map<String, Any?>): retrofit2.Call<*> {
        logPrinter.d(
            "GetWelteNorSearchItems",
            "searchListCallValue",
            map.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        // The log tag is the method name rather than a route, unlike the neighbouring calls.
        return service!!.weltenorBestSeller(sessionHeaders, map)
    }

    /**
     * The four bestseller suspend calls return Any? and pass nullable params straight through with
     * headers.
     */
    suspend fun getBeautyHomeBestSeller(params: Map<String, Any?>?): Any? {
        logPrinter.d(
            "bestseller/beauty/home",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.beautyHomeBestSeller(headers, params)
    }

    suspend fun getSupplementHomeBestSeller(params: Map<String, Any?>?): Any? {
        logPrinter.d(
            "bestseller/supplement/home",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.supplementHomeBestSeller(headers, params)
    }

    suspend fun getBeautyBestSeller(params: Map<String, Any?>?): Any? {
        logPrinter.d(
            "bestseller/beauty",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.beautyBestSeller(headers, params)
    }

    suspend fun getSupplementBestSeller(params: Map<String, Any?>?): Any? {
        logPrinter.d(
            "bestseller/supplement",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.supplementBestSeller(headers, params)
    }


    /**
     * Although it returns a Single like the home calls, this one sends sessionHeaders.
     */
    fun getTimesaleFashion(params: Map<String, Any?>?): io.reactivex.Single<*> {
        logPrinter.d(
            "timesale/fashion",
            "searchListCallValue",
            params.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.fashionTimeSale(sessionHeaders, params)
    }

    /**
     * Unlike the other Call-based methods, it hands the call to ResponseUtils.executeCall and
     * returns that result instead of the Call; IOException is declared for that step.
     */
    @Throws(IOException::class)
    fun getWelteNorSearchResponse(path: String, params: Map<String, Any?>?): WelteNorApiResponse? {
        logPrinter.d(path, "searchListCallValue", params?.toString() ?: "", FilterConstants.DOMAIN_SEARCH_LIST)
        val call = service!!.weltenorApi(path, sessionHeaders, params ?: emptyMap())
        // A null result passes through, while a non-null result of another type throws
        // ClassCastException.
        return ResponseUtils.executeCall(call) as WelteNorApiResponse?
    }

    /**
     * getMoveHomeBestseller and getMoveHomeBestsellerGoods log distinct route tags and hit
     * separate proxy methods, and are otherwise identical.
     */
    fun getMoveHomeBestseller(map: Map<String, Any?>): retrofit2.Call<*> {
        logPrinter.d(
            "move/home/bestseller",
            "searchListCallValue",
            map.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.moveHomeBestSeller(sessionHeaders, map)
    }

    fun getMoveHomeBestsellerGoods(map: Map<String, Any?>): retrofit2.Call<*> {
        logPrinter.d(
            "move/home/bestseller/goods",
            "searchListCallValue",
            map.toString(),
            FilterConstants.DOMAIN_SEARCH_LIST
        )
        return service!!.moveHomeBestSellerGoods(sessionHeaders, map)
    }
}
