/*
 * Resolves the base URLs for the shopping API hosts, builds the User-Agent string the app sends,
 * and wraps OkHttp clients with an interceptor that reports failed calls to Crashlytics. Each URL
 * getter reads a stored override from AppPreferences and falls back to a constant, then lets a
 * non-empty test API from DebugPreferences replace that result. getUserAgent combines app config,
 * package version and device data with an encrypted token built from getDeviceUuid and
 * encryptAuthToken. Clients from createClient and createRetrofitClient send calls through
 * createLoggingInterceptor into proceedWithLogging, which records non-2xx responses and thrown
 * exceptions and then hands them back.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.crypto.CryptoUtil
import logging.Logger
import com.minevel.aiqua.sdk.InAppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import net.sytador.common.data.preference.AppPreferences
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.data.preference.InMemoryDataManager
import net.sytador.common.library.utils.QUtils
import net.sytador.common.utils.dependencyinversion.IApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import resource.AppResourceProvider
import retrofit2.Retrofit

object ApiConfig {
    /**
     * Defaults returned by the URL getters below when nothing is stored under their preference
     * key.
     */
    const val API_URL = "https://mapi.shop.example/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"
    const val MOVE_API_URL = "https://mapi-move.shop.example/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"
    const val ETC_API_URL = "https://mapi-etc.shop.example/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"
    const val CONTENTS_API_URL =
        "https://mapi-contents.shop.example/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"
    const val STAGING_API_URL = "https://staging-api.shop.example/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"
    const val ITEM_URL: String = "https://mitem.shop.example"
    const val APP_URL: String = "https://mapp.shop.example"

    const val LOG_API_URL = "https://mapi-log.shop.example/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"
    const val STAGING_API_ALT_URL = "https://staging-api.shop.example/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"

    /**
     * True when the resolved contents URL contains the debug mock server base, so it reflects both
     * the stored override and any debug test API.
     */
    @JvmStatic
    fun isDevServer(context: Context): Boolean = getContentsApiUrl(context).contains(DebugPreferences.getInstance(context).mockServerBase)

    @JvmStatic
    fun getContentsApiUrl(context: Context): String {
        var url = AppPreferences.getInstance(context).getRawValueOrDefault("openContentsApiUrl", CONTENTS_API_URL)
        // A non-empty debug test API wins over the stored openContentsApiUrl value. The etc, move
        // and main API getters use the same order, so one test API replaces all four hosts.
        DebugPreferences.getInstance(context).getCurrentTestApi()?.takeIf { it.isNotEmpty() }?.let { url = it }
        return url
    }

    /**
     * Returns an empty string when the application context does not implement IApplication or
     * gives no app config, so callers must accept a blank User-Agent.
     */
    @JvmStatic
    fun getUserAgent(appContext: Context): String {
        var countryDto: AppResourceProvider? = null
        if (appContext.applicationContext is IApplication) {
            countryDto = (appContext.applicationContext as IApplication).getAppConfig()
        }
        if (countryDto == null) return ""

        val appName = countryDto.appName
        val country = countryDto.deviceType
        val affil = countryDto.getAffiliateCd()
        val dvcInfo = Locale.getDefault().country

        var ver = ""
        var verCode = ""
        // A missing package leaves both version fields empty instead of failing. versionCode is
        // the deprecated int form.
        try {
            val pInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            ver = pInfo.versionName ?: ""
            @Suppress("DEPRECATION")
            verCode = pInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d(e)
        }

        val internal = if (appContext.applicationContext is IApplication) (appContext.applicationContext as IApplication).getAppName() else null
        val deviceId = getDeviceUuid(appContext)
        // A null device id is passed as empty. The token is always prefixed GMKTV2_, even when
        // encryption fails.
        val encrypt = encryptAuthToken(appContext, deviceId ?: "", ver, internal)
        val langCode = QUtils.getLangCodeByDeviceSetting()
        val sb = StringBuffer()
        // The layout is
        // deviceType_appName_version_code(token;model;release;lang_region;affiliate). For example,
        // KR, Shop, 1.2 and 120 give KR_Shop_1.2_120(GMKTV2_...;...).
        sb.append(country).append("_").append(appName)
            .append("_").append(ver)
            .append("_").append(verCode).append("(").append(encrypt)
            .append(";").append(Build.MODEL)
            .append(";").append(Build.VERSION.RELEASE)
            .append(";").append(langCode).append("_").append(dvcInfo)
            .append(";").append(affil)
            .append(")")
        return sb.toString()
    }

    @JvmStatic
    fun getEtcApiUrl(context: Context): String {
        var url = AppPreferences.getInstance(context).getRawValueOrDefault("openEtcApiUrl", ETC_API_URL)
        DebugPreferences.getInstance(context).getCurrentTestApi()?.takeIf { it.isNotEmpty() }?.let { url = it }
        return url
    }

    /**
     * Falls back to the default live domain when preferences is null, when live_domain is missing
     * or empty, or when reading it throws.
     */
    @JvmStatic
    fun getLiveDomain(preferences: AppPreferences?): String =
        try { preferences?.getRawValue("live_domain")?.takeIf { it.isNotEmpty() } ?: "https://live.shop.example/" }
        catch (e: Exception) { Logger.d(e); "https://live.shop.example/" }

    @JvmStatic
    fun getMoveApiUrl(context: Context): String {
        var url = AppPreferences.getInstance(context).getRawValueOrDefault("openMoveApiUrl", MOVE_API_URL)
        DebugPreferences.getInstance(context).getCurrentTestApi()?.takeIf { it.isNotEmpty() }?.let { url = it }
        return url
    }

    @JvmStatic
    fun getApiUrl(context: Context): String {
        val pref = AppPreferences.getInstance(context)
        var url = pref.getRawValueOrDefault("openApiUrl", API_URL)
        DebugPreferences.getInstance(context).getCurrentTestApi()?.takeIf { it.isNotEmpty() }?.let { url = it }
        return url
    }

    /**
     * True only when the main API, the search API and the country's web site all point at the
     * production hosts. A null country or web site URL gives false, because the elvis operator
     * binds tighter than &&.
     */
    @JvmStatic
    fun isMobileWebSite(context: Context, country: AppResourceProvider?): Boolean {
        val apiUrl = getApiUrl(context)
        return (apiUrl.contains("https://mapi.shop.example") &&
                getSearchApiUrl(AppPreferences.getInstance(context)).contains("https://searchlist.shop.example/"))
                && country?.getWebSiteUrl()?.contains("https://m.shop.example") ?: false
    }

    /**
     * Uses the same fallback rules as getLiveDomain, applied to the search_api_url key.
     */
    @JvmStatic
    fun getSearchApiUrl(preferences: AppPreferences?): String =
        try { preferences?.getRawValue("search_api_url")?.takeIf { it.isNotEmpty() } ?: "https://searchlist.shop.example/" }
        catch (e: Exception) { Logger.d(e); "https://searchlist.shop.example/" }

    /**
     * Builds the token placed in the User-Agent. It encrypts deviceId:::appName+appVersion with
     * DES in CBC mode under a key taken from the name and version, then escapes the result.
     */
    private fun encryptAuthToken(
        ctx: Context,
        deviceId: String,
        appVersion: String?,
        appName: String?
    ): String {
        var keyName: String = appName + appVersion
        if (keyName.length < 8) {
            var i = 1
            while (8 - keyName.length == i) {
                keyName += " "
                i++
            }
        } else if (keyName.length > 8) {
            // DES takes an 8-byte key, so a longer name-plus-version is cut to its first eight
            // characters. For example, App and 10.2.33 give App10.2.
            keyName = keyName.substring(0, 8)
        }

        // Falls back to the plain token, or to the unescaped cipher text, when a step fails
        var token = deviceId + ":::" + appName + appVersion
        val encRes = runCatching {
            val encrypted = CryptoUtil.encrypt("DES/CBC/PKCS5Padding", token, keyName)
            token = encrypted
            token = escapeToken(encrypted)
        }
        // Failures are only logged, and the caller still gets a prefixed token.
        encRes.exceptionOrNull()?.let { Logger.d(it) }
        return "GMKTV2_$token"
    }

    @JvmStatic
    fun getDeviceUuid(context: Context): String? {
        var uuid = InMemoryDataManager.getString("UUID")
        // Once a value is stored, it is returned as is on later calls, whatever context is passed.
        if (!TextUtils.isEmpty(uuid)) {
            return uuid
        }

        // Built once from ANDROID_ID and the Aiqua GUID, then cached in memory
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val guid = InAppUtils.getDeviceId(context)
        // An unavailable ANDROID_ID becomes an empty first half, which gives four underscores
        // followed by the GUID.
        uuid = String.format("%s____%s", androidId, guid)

        InMemoryDataManager.put("UUID", uuid)
        return uuid
    }

    /**
     * Replaces fixed literal substrings with _g_N_ markers in sequence, so each replacement works
     * on the previous one's output.
     */
    private fun escapeToken(value: String): String =
        value.replace("/_g_/g", "_g_8_")
            .replace("///+/g", "_g_1_")
            .replace("/////g", "_g_2_")
            .replace("/=/g", "_g_3_")
            .replace("/&/g", "_g_4_")
            .replace("/</g", "_g_5_")
            .replace("/>/g", "_g_6_")
            .replace("/@/g", "_g_7_")

    /**
     * Runs the request through the chain and returns the response, or rethrows the exception,
     * unchanged, with Crashlytics reports added on the way. The logged method comes from
     * chain.request(), not from the request argument.
     */
    @JvmStatic
    fun proceedWithLogging(
        request: Request?,
        chain: Interceptor.Chain,
        urlStr: String?,
        context: Context?
    ): Response {
        val method = chain.request().method
        val userId = AppPreferences.getInstance(context).getRawValueOrDefault("user_cust_no", "")

        try {
            // A null request throws here, and the catch below reports and rethrows it like any I/O
            // failure.
            val response = chain.proceed(request!!)

            if (!response.isSuccessful) {
                val code = response.code
                // peekBody copies at most 500 bytes, so the caller can still consume the original
                // body.
                val responseBody = response.peekBody(500).string()
                val crashlytics = FirebaseCrashlytics.getInstance()

                crashlytics.setCustomKey("API_Method", method)
                crashlytics.setCustomKey("API_Endpoint", urlStr ?: "null")
                crashlytics.setCustomKey("HTTP_Status", code)
                crashlytics.setCustomKey("Response_Body", responseBody.take(500))
                crashlytics.setUserId(userId)

                crashlytics.recordException(
                    Exception("API Failure: $method $urlStr ($code)")
                )
            }
            return response
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("API_Method", method)
            crashlytics.setCustomKey("API_Endpoint", urlStr ?: "null")
            crashlytics.setCustomKey("Exception_Message", e.message ?: "unknown")
            crashlytics.setUserId(userId)
            crashlytics.recordException(e)
            // Rethrowing keeps OkHttp's failure path intact, so the report is only a side effect.
            throw e
        }
    }

    /**
     * Wraps proceedWithLogging so that each call passes its full URL string as the endpoint key.
     */
    @JvmStatic
    private fun createLoggingInterceptor(context: Context): Interceptor =
        Interceptor { chain ->
            val request = chain.request()
            val urlStr = request.url.toString()
            val newRequest = request.newBuilder().url(urlStr).build()
            proceedWithLogging(newRequest, chain, urlStr, context)
        }

    /**
     * Builds a fresh client with default settings plus the logging interceptor.
     */
    @JvmStatic
    fun createClient(context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor(context))
            .build()

    /**
     * The builder needs a base URL, because Retrofit.Builder.build() throws without one. An
     * existing OkHttpClient call factory keeps its settings and gains the interceptor, while any
     * other factory is replaced by a default client. The returned client is not put back into the
     * builder.
     */
    @JvmStatic
    fun createRetrofitClient(retrofitBuilder: Retrofit.Builder, context: Context): OkHttpClient {
        val original: OkHttpClient = retrofitBuilder.build().callFactory() as? OkHttpClient ?: OkHttpClient()

        return original.newBuilder()
            .addInterceptor(createLoggingInterceptor(context))
            .build()
    }
}
