/*
 * Collects analytics payloads, enriches them and forwards them to GA4 builders, a web analytics
 * sender and a data-lake log endpoint. Native e-commerce, event and page DTOs are copied and
 * handed to gaWebRepository together with callback; the repository calls back with the object and
 * a JSON string, which is parsed into a map and routed by dispatchLog to the matching send method.
 * Web e-commerce skips the repository and goes straight to ga4Sender. sendDataLakeEcommerce builds
 * its own JSON body from Bundles and picks a queue name from isApp, isCpm and debug preferences.
 * All work runs on a background coroutine scope, and failures are logged rather than thrown to
 * callers.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.scheduler.MainSchedulers
import app.util2.AppUtils
import app.util2.DispatcherProvider
import app.util2.ApiConfig
import app.util3.LogPrinter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import constants.FilterConstants
import com.google.android.gms.analytics.Tracker as GoogleTracker
import logging.Logger
import loader.ContextActionHandler
import net.sytador.common.CommApplication
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.remote.service.MapiSearchService
import net.sytador.qlibrary.utils.UriHelper
import org.json.JSONException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers

/**
 * The constructor receives every collaborator, and only the remote data-lake service and the web
 * sender are built inside the class.
 */
class GaTracker(
    private val app: Application,
    val gaWebRepository: ContextActionHandler,
    private val tracker: GoogleTracker,
    val gson: Gson,
    private val nativeInfoAdder: UserPropertyInjector,
    val dispatcherProvider: DispatcherProvider,
    private val firebase: FirebaseAnalytics,
    private val logPrinter: LogPrinter,
    private val ga4NativeBuilder: SearchResultListener,
) {

    /**
     * SupervisorJob means one failed send coroutine does not cancel the scope, so later sends
     * still launch after an earlier one fails.
     */
    private val scope = CoroutineScope(dispatcherProvider.ioDispatcher + SupervisorJob())
    private val remoteService = MapiSearchService(app, logPrinter)
    /**
     * Built once from the injected tracker and nativeInfoAdder, and used only by
     * sendWebECommerceDirect.
     */
    private val ga4Sender = WebAnalyticsInterface(tracker, nativeInfoAdder)

    /**
     * Written by setContext, sendNativeECommerceWithContext and sendGaPageAsync; as a lateinit
     * property it throws if read before any of them has run.
     */
    private lateinit var context: Context
    /**
     * Holds the copy from the most recent native e-commerce send; reading it before any such send
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ga4NativeECommerceDTO: NativeECommerceDto

    /**
     * Used only to serialize the data-lake payload, so that JSON is indented before URL encoding.
     */
    val prettyGson: Gson = GsonBuilder().setPrettyPrinting().create()

    // Receives the DTO and its JSON parameters back from the repository and dispatches the log
    private val callback: (Any?, String?, Context) -> Unit = { obj, jsonStr, _ ->
        scope.launch(dispatcherProvider.ioDispatcher) {
            try {
                FirebaseCrashlytics.getInstance().log("Callback jsonStr:  $jsonStr")
                FirebaseCrashlytics.getInstance().log("Callback obj:  $obj")
                // A null jsonStr gives an empty map, and so does any parse failure, so a bad JSON
                // string still lets dispatchLog send the DTO's own values.
                val params: Map<String, String> = try {
                    jsonStr?.let {
                        gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
                    } ?: emptyMap()
                } catch (e: Throwable) {
                    emptyMap()
                }
                // The parsed map only fills keys the DTO does not already hold, as the merge steps
                // in sendGaEvent, sendGaPage and sendNativeECommerce show.
                dispatchLog(obj, params)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Runs on the scope's IO dispatcher and does not pass through gaWebRepository, so callback and
     * dispatchLog are never involved for this path.
     */
    fun sendWebECommerce(webECommerceDTO: WebECommerceDto) {
        scope.launch {
            try {
                sendWebECommerceDirect(webECommerceDTO)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Stores the caller's context but still gives the repository CommApplication.appContext, as
     * sendNativeECommerceAsync does.
     */
    fun sendNativeECommerceWithContext(context: Context, nativeECommerceDTO: NativeECommerceDto) {
        this.context = context
        FirebaseCrashlytics.getInstance().log("gaNativeEcommerce2: $nativeECommerceDTO")
        scope.launch {
            try {
                // The later send steps write into this object's maps, so working on the deepCopy
                // result rather than the argument keeps those writes off the caller's DTO as far
                // as deepCopy returns a separate object.
                val copy = nativeECommerceDTO.deepCopy()
                // Assigned inside the coroutine, so it reflects whichever native send ran last,
                // not the order of the calls.
                ga4NativeECommerceDTO = copy
                gaWebRepository.handle(copy, callback, CommApplication.appContext)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Same flow as sendNativeECommerceWithContext except that the context field is left unchanged.
     */
    fun sendNativeECommerceAsync(nativeECommerceDTO: NativeECommerceDto) {
        FirebaseCrashlytics.getInstance().log("gaNativeEcommerce1: $nativeECommerceDTO")
        scope.launch {
            try {
                val copy = nativeECommerceDTO.deepCopy()
                ga4NativeECommerceDTO = copy
                gaWebRepository.handle(copy, callback, CommApplication.appContext)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Event DTOs go through the repository, and the callback routes them to sendGaEvent.
     */
    fun sendGaEventAsync(gaEventDTO: GAEventDTO) {
        scope.launch {
            try {
                val copy = gaEventDTO.deepCopy()
                gaWebRepository.handle(copy, callback, CommApplication.appContext)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun sendGaPageAsync(gaPageDTO: GAPageDTO, context: Context) {
        this.context = context
        scope.launch {
            try {
                val copy = gaPageDTO.deepCopy()
                // Unlike the other sends, this passes the caller's context to the repository
                // instead of CommApplication.appContext.
                gaWebRepository.handle(copy, callback, context)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }


    /**
     * Builds the data-lake JSON on the IO dispatcher and sends it; isCpm and filterData default so
     * ordinary app and web calls can omit them.
     */
    fun sendDataLakeEcommerce(
        uaEventBundle: Bundle,
        userPropertyBundle: Bundle,
        itemsList: ArrayList<Bundle>,
        currency: String,
        isApp: Boolean,
        isCpm: Boolean = false,
        filterData: String = ""

    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val requestBody = ArrayMap<String, Any>()
                val dataLake = ArrayMap<String, Any>()
                val ecommerceMap = ArrayMap<String, Any>()

                dataLake["os"] = "Android"

                // Etc/GMT-9 in the tz database is UTC+9 (the sign is inverted), so a device time
                // of 15:00 UTC is written as 00:00 on the following day.
                val currentTimestamp = (SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                    this.timeZone = TimeZone.getTimeZone("Etc/GMT-9")
                }).format(Date())
                dataLake["timestamp"] = currentTimestamp

                dataLake["useragent"] = ApiConfig.getUserAgent(CommApplication.appContext)

                // A null versionName is stored as an empty string so the key is always present.
                dataLake["appversion"] =
                    CommApplication.appContext.packageManager.getPackageInfo(
                        CommApplication.appContext.packageName,
                        0
                    ).versionName.orEmpty()


                // UA_Event Bundle
                for (key in uaEventBundle.keySet()) {
                    try {
                        // The items key is skipped here because items are sent separately under
                        // ecommerce; every other value is turned into a string through a template,
                        // so a null value becomes the text "null".
                        if (key != "items") {
                            dataLake[key] = "${uaEventBundle[key]}"
                        }
                    } catch (e: JSONException) {
                        Logger.error(e)
                    }
                }

                // UserProperty Bundle
                val userProperties = JsonObject()
                for (key in userPropertyBundle.keySet()) {
                    try {

                        // User property keys are written after the event keys, so a key present in
                        // both Bundles ends up with the user property value.
                        dataLake[key] = "${userPropertyBundle[key]}"
                    } catch (ignored: JSONException) {
                    }
                }

                // An empty filterData leaves ep_search_filter out of the payload entirely.
                if (filterData.isNotEmpty()) {
                    dataLake["ep_search_filter"] = filterData
                }

                // Items List Bundle
                val items = ArrayList<JsonObject>()
                val itemObj = Bundle()
                // Each item Bundle becomes one JsonObject whose values are all strings, and item
                // order follows itemsList.
                for (item in itemsList) {
                    val itemKeySet = item.keySet()
                    val itemObject = JsonObject()
                    for (itemKey in itemKeySet) {
                        try {
                            itemObject.addProperty(itemKey, "${item[itemKey]}")
                        } catch (ignored: JSONException) {
                        }
                    }
                    items.add(itemObject)
                }
                ecommerceMap["items"] = items

                ecommerceMap["currency"] = currency
                dataLake["ecommerce"] = ecommerceMap

                val jsonData = prettyGson.toJson(dataLake)
                // An empty allow string makes Uri.encode percent-escape every reserved character,
                // including the spaces and newlines that pretty printing adds.
                val encodedJsonData = Uri.encode(jsonData, "")
                requestBody["jsonData"] = encodedJsonData


                // Debug Mode
                if (isApp) {
                    if (DebugPreferences.getInstance(CommApplication.appContext)
                            .getFlag("dataLake")
                    ) {
                        // For a non-CPM app send with an empty queueAppName this test fails, isCpm
                        // is false too, and control reaches the final else, which uses
                        // GADATA_APP_TEST.
                        if (!isCpm && !TextUtils.isEmpty(
                                DebugPreferences.getInstance(CommApplication.appContext).queueAppName
                            )
                        ) {
                            requestBody["queueName"] =
                                DebugPreferences.getInstance(CommApplication.appContext).queueAppName
                        } else if (isCpm) {
                            if (!TextUtils.isEmpty(
                                    DebugPreferences.getInstance(CommApplication.appContext).queueCpmAppName
                                )
                            ) {
                                requestBody["queueName"] =
                                    DebugPreferences.getInstance(CommApplication.appContext).queueCpmAppName
                            } else {
                                requestBody["queueName"] = "CPMDATA_APP_TEST"
                            }
                        } else {
                            requestBody["queueName"] = "GADATA_APP_TEST"
                        }

                        // Only the debug branches log the request, after decoding it back so the
                        // JSON is readable.
                        logApiCall(
                            "[DataLake]",
                            "dataLake",
                            Uri.decode(requestBody.toString()),
                            FilterConstants.DOMAIN_LOG_ETC
                        )
                    } else {
                        // Outside debug mode the queue depends only on isCpm for app sends.
                        if (isCpm) {
                            requestBody["queueName"] = "CPMDATA_APP"
                        } else {
                            requestBody["queueName"] = "GADATA_APP"
                        }
                    }
                } else {
                    // Web sends ignore isCpm, so a web CPM call still goes to a GADATA_APPWEB
                    // queue.
                    if (DebugPreferences.getInstance(CommApplication.appContext)
                            .getFlag("dataLake")
                    ) {
                        if (!TextUtils.isEmpty(
                                DebugPreferences.getInstance(CommApplication.appContext).queueWebName
                            )
                        ) {
                            requestBody["queueName"] =
                                DebugPreferences.getInstance(CommApplication.appContext).queueWebName
                        } else requestBody["queueName"] = "GADATA_APPWEB_TEST"

                        logApiCall(
                            "[DataLake]",
                            "dataLake",
                            Uri.decode(requestBody.toString()),
                            FilterConstants.DOMAIN_LOG_ETC
                        )
                    } else {
                        requestBody["queueName"] = "GADATA_APPWEB"

                    }
                }



                // Success is ignored; on failure a non-fatal exception is recorded in Crashlytics,
                // and the coroutine has already finished by then, so the outer catch never sees
                // it.
                remoteService.sendLog(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainSchedulers.getScheduler())
                    .subscribe({
                    }) { _: Any? ->
                        FirebaseCrashlytics.getInstance().recordException(Exception("QooAPIConnection - SendToDatalake"))
                    }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Forwards the four values unchanged to logPrinter.d; the data-lake debug branches call it
     * with the decoded request body.
     */
    fun logApiCall(apiName: String, callValue: String, log: String, domain: String) {
        logPrinter.d(apiName, callValue, log, domain)
    }

    /**
     * Copies up_uid into the AnalyticsKeys.uid key only when up_uid is non-empty; otherwise any
     * existing uid value is left as it is.
     */
    private fun addUserIdParam(params: MutableMap<String, String>) {
        if (params.containsKey("up_uid") && !params["up_uid"].isNullOrEmpty()) {
            params[AnalyticsKeys.uid] = params["up_uid"]!!
        }
    }

    /**
     * Same rule as addUserIdParam: a non-empty up_uid overwrites AnalyticsKeys.uid, and an empty
     * or absent one changes nothing.
     */
    private fun addUserIdToParams(params: MutableMap<String, String>) {
        if (params.containsKey("up_uid") && !params["up_uid"].isNullOrEmpty()) {
            params[AnalyticsKeys.uid] =
                params["up_uid"]!!
        }
    }

    // Maps native screen names to their page URLs; anything else is returned unchanged
    private fun normalizePageUrl(url: String): String = when {
        url.equals("home", true) -> "m.shop.example/Mobile/"
        url.equals("my_mymain", true) -> "m.shop.example/Mobile/My/Navigation.aspx"
        url.equals("my_qsetting", true) -> "m.shop.example/Mobile/My/Setting.aspx"
        else -> url
    }

    /**
     * Writes directly into the DTO's own map, merges the callback map, derives event fields and
     * hands the result to ga4NativeBuilder.
     */
    private fun sendGaEvent(paramsMap: Map<String, String>, gaEventDTO: GAEventDTO) {
        val params = gaEventDTO.map

        // DTO values take priority: with a DTO map of {ep_page_url=home} and a parsed map of
        // {ep_page_url=x, a=1}, the result is {ep_page_url=home, a=1}.
        paramsMap.forEach { (key, value) ->
            if (!params.containsKey(key)) {
                params[key] = value
            }
        }

        // For native events an empty or missing ep_page_url falls back to the title, so a title of
        // "Home" with no URL becomes the mapped home page URL.
        if (gaEventDTO.isNative) {
            val title = params[AnalyticsKeys.title] ?: ""
            val pageUrl: String = params["ep_page_url"] ?: ""
            params["ep_page_url"] =
                normalizePageUrl(pageUrl.ifEmpty { title })
        }

        // Each of category, action and label is copied to its ep_event_ key only when non-empty,
        // otherwise the existing ep_event_ value is kept.
        if (!params["category"].isNullOrEmpty()) {
            params["ep_event_page"] = params["category"] ?: ""
        }
        if (!params["action"].isNullOrEmpty()) {
            params["ep_event_area"] = params["action"] ?: ""
        }
        if (!params["label"].isNullOrEmpty()) {
            params["ep_event_label"] = params["label"] ?: ""
        }

        addUserIdToParams(params)

        Logger.log("GA4 Event Logs: $params")
        // The completed map and this tracker are passed to ga4NativeBuilder.onSearchError, which
        // is the event path despite its name.
        ga4NativeBuilder.onSearchError(params, this)
    }

    /**
     * Mirrors sendGaEvent's merge and URL normalisation, then adds page-specific keys taken from
     * gaPageDTO.url.
     */
    private fun sendGaPage(paramsMap: Map<String, String>, gaPageDTO: GAPageDTO) {
        val params = gaPageDTO.map
        paramsMap.forEach { (key, value) ->
            if (!params.containsKey(key)) {
                params[key] = value
            }
        }

        if (gaPageDTO.isNative) {
            val title = params[AnalyticsKeys.title] ?: ""
            val pageUrl = params["ep_page_url"] ?: ""
            params["ep_page_url"] =
                normalizePageUrl(pageUrl.ifEmpty { title })
        }

        // sid and catalogno from the page URL's query are added only when non-empty, and they
        // overwrite any merged value.
        val uriHelper = UriHelper(gaPageDTO.url)
        if (AppUtils.isNotEmpty(uriHelper.getParamterValue("sid", ""))) {
            params["ep_page_sid"] =
                uriHelper.getParamterValue("sid", "")
        }
        if (AppUtils.isNotEmpty(uriHelper.getParamterValue("catalogno", ""))) {
            params["ep_etc_catalog_no"] =
                uriHelper.getParamterValue("catalogno", "")
        }
        // Matched case-insensitively; when slot_id is missing the slot defaults to "0".
        if (gaPageDTO.url?.contains("/move/contents.aspx", true) == true) {
            params["ep_page_slot"] =
                uriHelper.getParamterValue("slot_id", "0") ?: "0"
        }

        // A non-empty value is written back unchanged, and a missing or empty key stays as it is;
        // the two blocks below follow the same pattern.
        if (!params["ep_search_keyword"].isNullOrEmpty()) {
            if (params["ep_search_keyword"] == null) {
                params["ep_search_keyword"] = ""
            } else {
                params["ep_search_keyword"] =
                    params["ep_search_keyword"] ?: ""
            }

        }
        if (!params["ep_search_type"].isNullOrEmpty()) {
            if (params["ep_search_type"] == null) {
                params["ep_search_type"] = ""
            } else {
                params["ep_search_type"] =
                    params["ep_search_type"] ?: ""
            }
        }

        if (!params["ep_search_result"].isNullOrEmpty()) {
            if (params["ep_search_result"] == null) {
                params["ep_search_result"] = ""
            } else {
                params["ep_search_result"] =
                    params["ep_search_result"] ?: ""
            }
        }

        // Always set from preferences, replacing any up_apppushyn supplied by the DTO or the
        // callback JSON.
        val appPushYn = AppPreferences.getInstance(CommApplication.appContext).appPushYn
        params["up_apppushyn"] = appPushYn

        addUserIdToParams(params)

        Logger.log("GA4 Page Logs: $params")
        // Page parameters go to ga4NativeBuilder.onSearchResult together with this tracker.
        ga4NativeBuilder.onSearchResult(params, this)
    }

    /**
     * Enriches gaInfo and gaProduct in place and forwards them to ga4NativeBuilder.onSearchEvent;
     * any exception, including the one from the pr1 check, is logged and not rethrown.
     */
    private fun sendNativeECommerce(
        paramsMap: Map<String, String>,
        nativeECommerceDto: NativeECommerceDto
    ) {
        try {
            val params = nativeECommerceDto.gaInfo
            paramsMap.forEach { (key, value) ->
                if (!params.containsKey(key)) {
                    params[key] = value
                }
            }

            // Unlike the event and page paths, this fallback and normalisation run whatever
            // isNative says.
            val title = params[AnalyticsKeys.title] ?: ""
            val pageUrl = params["ep_page_url"] ?: ""
            val rawPage: String = pageUrl.ifEmpty { title }
            params["ep_page_url"] = normalizePageUrl(rawPage)

            // The currency is forced to JPY, overwriting any value from the DTO or the JSON.
            params[AnalyticsKeys.currencyCode] = "JPY"
            addUserIdParam(params)
            FirebaseCrashlytics.getInstance().log("sendNativeECommerce pageName: $title")

            val list = nativeECommerceDto.gaProduct
            val set = list.entries

            // Every product entry gets the raw title, not the normalised URL, in
            // ip_product_pagescreenviews; the Crashlytics log before it keeps the old value.
            set.forEach { entry ->
                val entryValue = entry.value
                FirebaseCrashlytics.getInstance()
                    .log("sendNativeECommerce dimension50: ${entryValue["ip_product_pagescreenviews"]}")
                entryValue["ip_product_pagescreenviews"] = title
            }
            FirebaseCrashlytics.getInstance().log("sendNativeECommerce dimension50: $list")


            // nativeInfoAdder writes its identifiers into params through params::put, after the
            // currency and user id steps.
            nativeInfoAdder.addIdentifiers(params::put, String::toString)
            Logger.log("GA4 Event Ecommerce Native EcommerceStep: ${nativeECommerceDto.ecommerceStep}, GAAction: ${nativeECommerceDto.gaAction}, GAProduct: ${nativeECommerceDto.gaProduct}, GAInfo: ${nativeECommerceDto.gaInfo}")
            // Data is sent before the error check below, so an exception there cannot stop the
            // send.
            ga4NativeBuilder.onSearchEvent(
                nativeECommerceDto.ecommerceStep, nativeECommerceDto.gaAction,
                nativeECommerceDto.gaProduct, nativeECommerceDto.gaInfo, this, nativeECommerceDto.dataLakeData
            )
            // If pr1 has no item_list_name, the !! throws and the catch below logs it.
            val hasErrorSituation =
                nativeECommerceDto.gaProduct["pr1"]?.get("ip_product_pagescreenviews") == "goods_goods" &&
                        nativeECommerceDto.gaProduct["pr1"]?.get("item_list_name")!!
                            .contains("wishlist")
            // The loop above set pr1's ip_product_pagescreenviews to the title, so this is true
            // only when the title is "goods_goods" and pr1's list name contains "wishlist".
            if (hasErrorSituation) FirebaseCrashlytics.getInstance()
                .recordException(Exception("GA ERROR"))
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Routes by runtime type; any other object is ignored. Web e-commerce DTOs ignore the parsed
     * map.
     */
    private fun dispatchLog(obj: Any?, jsonParams: Map<String, String>) {
        when (obj) {
            is GAPageDTO -> sendGaPage(jsonParams, obj)
            is GAEventDTO -> sendGaEvent(jsonParams, obj)

            is NativeECommerceDto -> {
                sendNativeECommerce(jsonParams, obj)
            }

            is WebECommerceDto -> sendWebECommerceDirect(obj)
        }
    }
    /**
     * The title goes to trackError, the fixed currency "JPY" to trackScreen, and the DTO's jsonStr
     * to trackWithCallback along with this tracker.
     */
    private fun sendWebECommerceDirect(dto: WebECommerceDto) {
        ga4Sender.trackError(dto.title)
        ga4Sender.trackScreen("JPY")
        ga4Sender.trackWithCallback(dto.jsonStr, this)
    }
}
