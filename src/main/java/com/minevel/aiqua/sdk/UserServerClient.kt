/*
 * Fetches a JSON payload from the user-server URL stored in preferences, with device and feature
 * flags added as query parameters. The secondary constructor sets up the REST client, a
 * CacheStorage and the preference repository, and reads the URL once. fetch builds and checks the
 * URL, sends a GET request, and caches each non-null result under "user_server". If the request
 * fails or returns null, any cached copy goes to response before error is called, so one fetch can
 * trigger both callbacks.
 */
package com.minevel.aiqua.sdk

import android.app.Application
import android.net.Uri
import log.CacheStorage
import logging.Logger
import prefs.EndpointResolver as PreferenceRepository
import rest.RestApi
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONObject

internal class UserServerClient() {

    sealed class FetchError : Exception() {
        object InvalidUrl : FetchError()
        object EmptyResponse : FetchError()
    }

    /**
     * The lateinit fields are assigned only by the secondary constructor, so instances must be
     * created through it before fetch is called.
     */
    private lateinit var application: Application
    private lateinit var restClient: RestApi
    private lateinit var cacheStorage: CacheStorage
    private lateinit var preferenceRepository: PreferenceRepository
    /**
     * Read once at construction, so this instance does not see later preference changes.
     */
    private var userServerUrl: String? = null

    constructor(application: Application, restClient: RestApi) : this() {
        this.application = application
        this.restClient = restClient
        cacheStorage = CacheStorage(application)
        preferenceRepository = PreferenceRepository(application)
        userServerUrl = preferenceRepository.userServerUrl
    }

    private fun buildUrl(
        appId: String,
        userId: String,
        isInAppEnabled: Boolean,
        isGeofencingEnabled: Boolean,
        isPushNotificationsEnabled: Boolean,
        isSDKFirstInstall: Boolean,
        isDeviceFirstTimeSeen: Boolean
    ): String {
        // Each flag becomes "1" or "0", so isInAppEnabled=true with isGeofencingEnabled=false
        // appends inapp=1&geofencing=0. This is only called after fetch has confirmed
        // userServerUrl is non-null.
        return Uri.parse(userServerUrl).buildUpon()
            .appendQueryParameter("device", "android")
            .appendQueryParameter("appId", appId)
            .appendQueryParameter("userId", userId)
            .appendQueryParameter("inapp", if (isInAppEnabled) "1" else "0")
            .appendQueryParameter("geofencing", if (isGeofencingEnabled) "1" else "0")
            .appendQueryParameter("pushNotifications", if (isPushNotificationsEnabled) "1" else "0")
            .appendQueryParameter("exitPush", if (isSDKFirstInstall) "1" else "0")
            .appendQueryParameter("firstTime", if (isDeviceFirstTimeSeen) "1" else "0")
            .toString()
    }

    private fun loadCachedUserServer(): JSONObject? {
        return cacheStorage.get("user_server", null)
    }

    private fun saveCachedUserServer(userServerJson: JSONObject?) {
        // Uses the same "user_server" key that loadCachedUserServer reads, and passes 300 to
        // CacheStorage unchanged.
        cacheStorage.put("user_server", userServerJson, 300)
    }

    fun fetch(
        isInAppEnabled: Boolean,
        isGeofencingEnabled: Boolean,
        response: (JSONObject) -> Unit,
        error: (Throwable) -> Unit
    ) {
        val appId = preferenceRepository.getAppId()
        val userId = InAppUtils.getDeviceId(application).toString()
        val isPushNotificationsEnabled = PushBooster.enabled
        // True while the stored user id is empty.
        val isSDKFirstInstall = preferenceRepository.getUserId().isEmpty()
        // True when less than 86,400,000 ms (24 hours) have passed since the stored last fetch
        // time.
        val isDeviceFirstTimeSeen = System.currentTimeMillis() - preferenceRepository.getLastFetchTime() < 86400000L

        val url: String
        if (userServerUrl != null) {
            url = buildUrl(
                appId,
                userId,
                isInAppEnabled,
                isGeofencingEnabled,
                isPushNotificationsEnabled,
                isSDKFirstInstall,
                isDeviceFirstTimeSeen
            )
            try {
                // A string that java.net.URL rejects, such as one with no protocol, ends the fetch
                // here before any request is sent.
                URL(url) // for validation only
            } catch (e: MalformedURLException) {
                Logger.warn(e, "URL: $url is invalid")
                error(FetchError.InvalidUrl)
                return
            }
        } else {
            Logger.debug("user server url is null")
            error(FetchError.InvalidUrl)
            return
        }

        restClient.get(
            url,
            null,
            response = { json ->
                if (json == null) {
                    // A null body falls back to the cache if an entry exists, and error still
                    // follows with EmptyResponse.
                    loadCachedUserServer()?.also {
                        response(it)
                        Logger.debug("User server fetching error, using cache data")
                    }
                    error(FetchError.EmptyResponse)
                } else {
                    saveCachedUserServer(json)
                    response(json)
                }
            },
            error = { throwable ->
                loadCachedUserServer()?.also {
                    response(it)
                    Logger.debug("User server fetching error, using cache data")
                }
                error(throwable)
            },
            connectTimeout = 10,
            readTimeout = 10
        )
    }
}
