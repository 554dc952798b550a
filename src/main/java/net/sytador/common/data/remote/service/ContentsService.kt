/*
 * Holds one Retrofit proxy for the contents API and rebuilds it from the shared builder whenever
 * the base URL may differ. The constructor builds the default proxy, then rebuilds it on TestApi
 * or OpenApiUrl preference events. Each public call first replaces the proxy through a
 * URL-specific builder and only then sends its request. The proxy in the field is therefore
 * whichever builder ran last.
 */
package net.sytador.common.data.remote.service

import android.app.Application
import android.util.ArrayMap
import app.util3.LogPrinter
import api.MoveApiService
import app.keyword.PreferenceEvent
import app.keyword.PreferenceWatcher
import app.util2.ApiConfig
import com.google.gson.Gson
import constants.FilterConstants
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.LoginPreferences
import net.sytador.common.utils.dependencyinversion.IApplication

class ContentsService(
    private val retrofitBuilder: retrofit2.Retrofit.Builder,
    private val repository: PreferenceWatcher,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val gson: Gson,
    private val logPrinter: LogPrinter,
    private val app: Application
) {
    /**
     * Shared by every call; it is null only until the constructor's first build.
     */
    private var contentsApi: MoveApiService? = null
    /**
     * Throws ClassCastException at construction if the Application does not implement
     * IApplication.
     */
    private val application: IApplication = app as IApplication

    init {
        createDefaultService()
        // Rebuild the service whenever the API URL settings change
        compositeDisposable.add(repository.events.subscribe {
            if (it is PreferenceEvent.TestApi || it is PreferenceEvent.OpenApiUrl) {
                createDefaultService()
            }
        })
    }

    private fun createDefaultService() {
        // Retrofit requires a base URL ending in a slash, so …/v1 becomes …/v1/ while …/v1/ is
        // kept as is.
        val contentsUrl = ApiConfig.getContentsApiUrl(application.context).run {
            if (this.endsWith("/")) this
            else "$this/"
        }

        // The Gson converter is added to the injected builder itself, so later builds from that
        // builder keep it.
        contentsApi = retrofitBuilder
            .client(ApiConfig.createRetrofitClient(retrofitBuilder, application.context))
            .baseUrl(contentsUrl)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
            .create(MoveApiService::class.java)
    }

    private fun createAuthService() {
        // With the debug contents flag set, the staging URL replaces the configured one before the
        // slash check.
        val contentsUrl =
            (if (DebugPreferences.getInstance(application.context).isDebugContents)
                ApiConfig.STAGING_API_URL
            else ApiConfig.getContentsApiUrl(application.context)).run {
                if (this.endsWith("/")) this
                else "$this/"
            }

        contentsApi = retrofitBuilder
            .client(ApiConfig.createRetrofitClient(retrofitBuilder, application.context))
            .baseUrl(contentsUrl)
            .build()
            .create(MoveApiService::class.java)
    }

    private fun createMapiService() {
        var isDebug = DebugPreferences.getInstance(application.context).isDebugContents

        // The contents API lives next to the mapi path
        val contentsUrl = ApiConfig.getContentsApiUrl(application.context)
            .replace("/mapi/", "/contents/").run {
                if (this.endsWith("/")) this
                else "$this/"
            }

        // No client is set here, so this build reuses whatever client the shared builder last
        // received.
        contentsApi = retrofitBuilder
            .baseUrl(contentsUrl)
            .build()
            .create(MoveApiService::class.java)
    }

    private val headers: MutableMap<String, String>
        private get() {
            val headers = ArrayMap<String, String>()
            headers["User-Agent"] = ApiConfig.getUserAgent(application.context)
            val loginPreferences = LoginPreferences.getInstance(application.context)
            headers["Sytador-Gender"] = loginPreferences.lastLoginGender
            headers["Sytador-Auth"] = loginPreferences.loginKeyValue
            headers["Sytador-isAdult"] = loginPreferences.lastLoginAdultFlag
            headers["idfa"] = DebugPreferences.getInstance(application.context).googleAdId
            headers["SytadorCertificationKey"] = application.appVersion
            return headers
        }

    /**
     * let only orders the steps: the rebuild runs, its Unit result is ignored, and the request
     * uses the new proxy.
     */
    fun getContentsMock2(apiName: String): io.reactivex.Single<okhttp3.ResponseBody> = createMapiService().let {
        contentsApi!!.getContentsMock(
            apiName,
            headers
        )
    }

    fun getContentsVersion2(
        path: String?,
        headers: Map<String, Any?>?,
        params: Map<String, Any?>?
    ): io.reactivex.Single<com.google.gson.JsonElement> = createAuthService().let {
        // The headers parameter shadows the headers property, so the caller's map is sent as
        // given.
        logPrinter.d(
            "GetContentsVersion",
            "mapiCallValue",
            params.toString(),
            FilterConstants.DOMAIN_MAPI_CONTENTS
        )
        contentsApi!!.getContentsVersion(
            path,
            headers,
            params
        )
    }
}
