/*
 * Declares the Retrofit endpoints for the home screen and its sections. Each method maps one
 * relative path, resolved against the Retrofit base URL, to a response model. Headers and query
 * parameters are supplied fresh on every call through the two maps. The return type sets how a
 * request runs: suspend functions return the decoded body directly, Observable and Single go
 * through the RxJava adapter, and Call has to be executed or enqueued by the caller. Several
 * methods share a path and differ only in the model the body is parsed into.
 */
package api

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import io.reactivex.Observable
import io.reactivex.Single
import net.sytador.common.data.models.PromotionSectionResponse
import net.sytador.common.data.models.home.BeautyBestSellerDataResponse
import net.sytador.common.data.models.home.MainGroupAndDailyDealDataResponse
import net.sytador.common.data.models.home.MainItemDataResponse
import net.sytador.common.data.models.home.MainOneDayDataResponse
import net.sytador.common.data.models.home.MainSpecialDataResponse
import net.sytador.common.data.models.home.MainTimeSaleResponse
import net.sytador.common.data.models.home.TimeSaleFashionDataResponse
import net.sytador.common.data.models.jsonentity.JsonWrapper
import net.sytador.common.data.models.module.ApiResult
import net.sytador.common.data.models.module.SectionWrapperData
import net.sytador.common.move.data.models.MoveHomeBestSellerResponse
import net.sytador.common.weltenor.data.models.WelteNorApiResponse
import net.sytador.common.weltenor.data.models.WelteNorSearchResponse
import retrofit2.Call

interface HomeApiService {

    /**
     * As a suspend function, a non-2xx response surfaces as a thrown HttpException rather than a
     * returned value.
     */
    @GET("bestseller/beauty/home")
    suspend fun beautyHomeBestSeller(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): BeautyBestSellerDataResponse

    /**
     * Returns the same model as the beauty endpoints, so one parser serves both categories and
     * both the home and full lists.
     */
    @GET("bestseller/supplement/home")
    suspend fun supplementHomeBestSeller(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): BeautyBestSellerDataResponse

    @GET("bestseller/beauty")
    suspend fun beautyBestSeller(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): BeautyBestSellerDataResponse

    @GET("bestseller/supplement")
    suspend fun supplementBestSeller(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): BeautyBestSellerDataResponse

    /**
     * The path is not marked encoded, so a slash in type is percent-encoded. For example, "a/b"
     * becomes the single segment "a%2Fb". A null type is rejected by Retrofit when the request is
     * built.
     */
    @GET("{type}")
    fun dynamicHome(
        @Path("type") type: String?,
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Observable<JsonWrapper<ApiResult>>

    /**
     * A Call runs once through execute or enqueue; a retry needs clone().
     */
    @GET("move/home/bestseller")
    fun moveHomeBestSeller(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Call<JsonWrapper<MoveHomeBestSellerResponse>>

    /**
     * Parses into the same model as moveHomeBestSeller.
     */
    @GET("move/home/bestseller/goods")
    fun moveHomeBestSellerGoods(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Call<JsonWrapper<MoveHomeBestSellerResponse>>

    /**
     * The Single emits the parsed body once or signals the failure as an error.
     */
    @GET("timesale/fashion")
    fun fashionTimeSale(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Single<TimeSaleFashionDataResponse>


    @POST("home")
    fun mainHomeList(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Single<MainItemDataResponse>

    @POST("home")
    fun mainTimeSaleItems(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Single<MainTimeSaleResponse>

    @POST("home")
    fun mainHomeGroupAndDailyDealList(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Single<MainGroupAndDailyDealDataResponse>

    @POST("home")
    fun mainHomeSpecialList(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Single<MainSpecialDataResponse>

    /**
     * Unlike the "home" calls, this is a plain GET on its own path.
     */
    @GET("onedaychance/goods")
    fun oneDayChance(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Single<MainOneDayDataResponse>


    /**
     * Returns a raw Call, so threading and error handling are left to the caller.
     */
    @GET("promotion")
    fun promotion(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Call<PromotionSectionResponse>

    /**
     * With encoded = true, slashes stay as separators. For example, "a/b/c" yields three segments,
     * but any other reserved characters must already be percent-encoded by the caller.
     */
    @GET("{path}")
    fun section(
        @Path(value = "path", encoded = true) pathURL: String,
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Call<SectionWrapperData>


    /**
     * weltenorSearch, weltenorApi and section share the {path} template and differ only in how the body
     * is parsed. The caller must pick the method that matches the endpoint it passes.
     */
    @GET("{path}")
    fun weltenorSearch(
        @Path(value = "path", encoded = true) path: String,
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Call<WelteNorSearchResponse>

    /**
     * Returns WelteNorApiResponse, whereas weltenorSearch returns WelteNorSearchResponse.
     */
    @GET("{path}")
    fun weltenorApi(
        @Path(value = "path", encoded = true) path: String,
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Call<WelteNorApiResponse>

    /**
     * Uses a fixed path but parses into the same model as weltenorSearch.
     */
    @GET("weltenor/bestseller")
    fun weltenorBestSeller(
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>?
    ): Call<WelteNorSearchResponse>

}
