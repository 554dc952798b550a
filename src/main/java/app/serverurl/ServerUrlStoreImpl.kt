package app.serverurl

import android.content.Context
import net.sytador.common.data.preference.AppPreferences
import storage.KeyValueStore

class ServerUrlStoreImpl(private val context: Context) : KeyValueStore {
    private val preferences: AppPreferences = AppPreferences.getInstance(context)

    /**
     * Each of the three histories (API, member, web) has add, get and remove, all passed straight
     * to the shared AppPreferences instance.
     */
    override fun addApiServerUrlHistory(apiServerUrlHistory: String) {
        preferences.addApiServerUrl(apiServerUrlHistory)
    }

    /**
     * Returns the set that AppPreferences.deleteMemberServerUrlList gives back.
     */
    override fun removeMemberServerUrls(memberServerUrlHistory: String): HashSet<String> {
        return preferences.deleteMemberServerUrlList(memberServerUrlHistory)
    }

    /**
     * Returns AppPreferences.webServerUrlList as it stands.
     */
    override fun getWebServerUrls(): HashSet<String> {
        return preferences.webServerUrlList
    }

    override fun removeApiServerUrls(apiServerUrlHistory: String): HashSet<String> {
        return preferences.deleteApiServerUrlList(apiServerUrlHistory)
    }

    override fun addMemberServerUrlHistory(memberServerUrlHistory: String) {
        preferences.addMemberServerUrl(memberServerUrlHistory)
    }

    override fun addWebServerUrlHistory(webServerUrlHistory: String) {
        preferences.addWebServerUrl(webServerUrlHistory)
    }

    override fun removeWebServerUrls(webServerUrlHistory: String): HashSet<String> {
        return preferences.deleteWebServerUrlList(webServerUrlHistory)
    }

    override fun getMemberServerUrls(): HashSet<String> {
        return preferences.memberServerUrlList
    }

    override fun getApiServerUrls(): HashSet<String> {
        return preferences.apiServerUrlList
    }
}
