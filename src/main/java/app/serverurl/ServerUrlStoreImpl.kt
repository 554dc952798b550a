/*
 * Adapts AppPreferences to KeyValueStore for three separate URL histories: API, member and web.
 * Each add forwards the URL to the matching AppPreferences add method, each get returns the stored
 * set, and each remove forwards the URL and casts the set it gets back to HashSet. The class keeps
 * no state beyond the preferences object.
 */
package app.serverurl

import android.content.Context
import net.sytador.common.data.preference.AppPreferences
import storage.KeyValueStore

class ServerUrlStoreImpl(private val context: Context) : KeyValueStore {
    /**
     * Looked up once at construction, so every call on this store goes to that same AppPreferences
     * object.
     */
    private val preferences: AppPreferences = AppPreferences.getInstance(context)

    override fun addApiServerUrlHistory(apiServerUrlHistory: String) {
        preferences.addApiServerUrl(apiServerUrlHistory)
    }

    /**
     * Returns the set that AppPreferences.removeMemberServerUrl gives back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun removeMemberServerUrls(memberServerUrlHistory: String): HashSet<String> {
        return preferences.removeMemberServerUrl(memberServerUrlHistory) as HashSet<String>
    }

    /**
     * Returns AppPreferences.webServerUrls as it stands.
     */
    override fun getWebServerUrls(): HashSet<String> {
        return preferences.webServerUrls
    }

    /**
     * The unchecked cast throws ClassCastException here if the returned object's runtime type is
     * not a HashSet; the same holds for the other remove methods.
     */
    @Suppress("UNCHECKED_CAST")
    override fun removeApiServerUrls(apiServerUrlHistory: String): HashSet<String> {
        return preferences.removeApiServerUrl(apiServerUrlHistory) as HashSet<String>
    }

    override fun addMemberServerUrlHistory(memberServerUrlHistory: String) {
        preferences.addMemberServerUrl(memberServerUrlHistory)
    }

    override fun addWebServerUrlHistory(webServerUrlHistory: String) {
        preferences.addWebServerUrl(webServerUrlHistory)
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeWebServerUrls(webServerUrlHistory: String): HashSet<String> {
        return preferences.removeWebServerUrl(webServerUrlHistory) as HashSet<String>
    }

    override fun getMemberServerUrls(): HashSet<String> {
        return preferences.memberServerUrls
    }

    override fun getApiServerUrls(): HashSet<String> {
        return preferences.apiServerUrls
    }
}
