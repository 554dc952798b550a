package prefs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.minevel.aiqua.sdk.InAppUtils

/**
 * The messaging SDK's stored settings, in the SDK's preferences file: the server addresses of the
 * remote config, the ids that init and the user server give, the launch flags, the exit push and
 * the campaigns kept between launches.
 */
class EndpointResolver(private val context: Context) {

    private val prefs: SharedPreferences = InAppUtils.getPreferences(context)

    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun setDbackUrl(url: String?) = put("dbackUrl", url)
    fun setUserUrl(url: String?) = put("userUrl", url)
    fun setPersonalizationUrl(url: String?) = put("personalizationUrl", url)
    fun setRecommendationUrl(url: String?) = put("recommendationUrl", url)
    fun setCstudioUrl(url: String?) = put("cstudioUrl", url)

    /** The user server of the remote config; null until a config was fetched. */
    val userServerUrl: String?
        get() = prefs.getString("userUrl", null)

    fun getRecommendationUrl(): String? = prefs.getString("recommendationUrl", null)
    fun getDbackUrl(): String? = prefs.getString("dbackUrl", null)
    fun getCstudioUrl(): String? = prefs.getString("cstudioUrl", null)

    fun setPlatform(platform: String) = put("platform", platform)
    fun setSdkVersion(version: String) = put("sdkVersion", version)

    /** The app id that init stored. */
    fun getAppId(): String = prefs.getString("appId", "") ?: ""

    /** The user id the user server gave this installation; empty before the first answer. */
    fun getUserId(): String = InAppUtils.getUserId(context)?.toString() ?: ""

    /** When the user details were last fetched, in milliseconds; 0 before the first fetch. */
    fun getLastFetchTime(): Long = prefs.getLong("lastFetchTime", 0L)

    fun isFirstLaunchTracked(): Boolean = prefs.getBoolean("firstLaunchTracked", false)
    fun setFirstLaunchTracked() = prefs.edit().putBoolean("firstLaunchTracked", true).apply()

    /** True until the first launch has been handled. */
    val isFirstLaunch: Boolean
        get() = prefs.getBoolean("firstLaunch", true)

    fun setIsFirstLaunch(firstLaunch: Boolean) = prefs.edit().putBoolean("firstLaunch", firstLaunch).apply()

    /** The first exit push the user server sent, as JSON; empty when none came yet. */
    fun getExitPush(): String = prefs.getString("exitPush", "") ?: ""
    fun setExitPush(json: String) = put("exitPush", json)

    /** The exit push waiting to be shown at the first launch. */
    fun getPendingExitPush(): String = getExitPush()

    /** The campaigns saved by the in-app manager, as a JSON array; empty when none were saved. */
    val savedCampaignsJson: String
        get() = prefs.getString("campaignIdentifier", "") ?: ""

    /** Whether the activity this was made for is one the app excluded from the SDK. */
    fun isExcluded(): Boolean {
        val name = (context as? Activity)?.javaClass?.canonicalName ?: return false
        return prefs.getStringSet("excludedActivities", emptySet())?.contains(name) == true
    }
}
