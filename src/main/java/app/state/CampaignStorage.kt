/*
 * Stores campaign session values in the inherited cache with a lifetime, and exposes the campaign
 * view state as a property backed by a string entry. putIntValue and putStringValue always use a
 * lifetime of 7200. refreshExpiry rewrites the session, server and state entries with a lifetime
 * the caller gives, and clearSession deletes those same three entries.
 */
package app.state

import android.app.Application
import log.CacheStorage as LegacyCacheStorage

private const val STATE_KEY = "cymeNiaCampaignState"

open class CampaignStorage(application: Application) : LegacyCacheStorage(application) {
    private val sessionIdKey = "cymeNiaUsid"
    private val serverIdKey = "cymeNiaSid"
    private val stateKey = STATE_KEY

    var campaignState: ViewState
        get() {
            // A missing entry reads as IdleState, so after clearSession the state reads as idle.
            val name = getString(stateKey) ?: return ViewState.IdleState
            return ViewState.parse(name)
        }
        set(state) {
            putStringValue(stateKey, state.stateName())
        }

    fun putIntValue(key: String, value: Int) {
        putInt(key, value, 7200)
    }

    fun putStringValue(key: String, value: String) {
        putString(key, value, 7200)
    }

    fun clearSession() {
        remove(sessionIdKey)
        remove(serverIdKey)
        remove(STATE_KEY)
    }

    fun refreshExpiry(expiry: Int) {
        // Only entries that still exist are rewritten with the new lifetime; absent ones are not
        // recreated.
        val usid = getString(sessionIdKey)
        if (usid != null) {
            putString(sessionIdKey, usid, expiry)
        }
        val sid = getString(serverIdKey)
        if (sid != null) {
            putString(serverIdKey, sid, expiry)
        }
        val state = getString(STATE_KEY)
        if (state != null) {
            putString(STATE_KEY, state, expiry)
        }
    }
}
