package userdata

import android.content.Context
import com.minevel.aiqua.sdk.InAppUtils
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import prefs.EndpointResolver
import profile.ProfileStoreImpl
import rest.RestApi
import work.WorkScheduler

/**
 * Collects the tracked events and the user attributes and sends them to the data back-end (the
 * remote config's dback address): first after [initialDelaySeconds], then every [periodSeconds],
 * or at once on [flush]. What a failed upload carried is sent again with the next one. Attributes
 * are also kept in the profile store.
 */
class UserDataManager(
    context: Context,
    private val restApi: RestApi,
    initialDelaySeconds: Long,
    periodSeconds: Long,
    scheduler: WorkScheduler
) {
    private val context: Context = context.applicationContext ?: context
    private val endpoints = EndpointResolver(this.context)
    private val profileStore = ProfileStoreImpl(this.context)
    private val lock = Any()
    private var events = JSONArray()
    private var attributes = JSONObject()

    init {
        scheduler.schedule(initialDelaySeconds, periodSeconds, Runnable { flush() })
    }

    fun addEvent(event: JSONObject) {
        synchronized(lock) { events.put(event) }
    }

    fun put(key: String, value: Any?) {
        if (!InAppUtils.isValidValue(value)) {
            Logger.warn("value of %s is not valid", key)
            return
        }
        synchronized(lock) { attributes.put(key, value) }
        saveProfile(JSONObject().put(key, value))
    }

    fun setAttributes(values: JSONObject) {
        synchronized(lock) {
            values.keys().forEach { attributes.put(it, values.opt(it)) }
        }
        saveProfile(values)
    }

    /** Sends what is pending; nothing goes before the user server gave this installation its user id. */
    fun flush() {
        val url = endpoints.getDbackUrl()
        val userId = InAppUtils.getUserId(context)
        if (!InAppUtils.isValidUrl(url) || userId == null) {
            return
        }
        val sentEvents: JSONArray
        val sentAttributes: JSONObject
        synchronized(lock) {
            if (events.length() == 0 && attributes.length() == 0) {
                return
            }
            sentEvents = events
            sentAttributes = attributes
            events = JSONArray()
            attributes = JSONObject()
        }
        val body = JSONObject()
            .put("appId", endpoints.getAppId())
            .put("userId", userId)
            .put("deviceId", InAppUtils.getDeviceId(context))
            .put("sdkVersion", InAppUtils.getSdkVersion())
            .put("events", sentEvents)
            .put("attributes", sentAttributes)
        restApi.post(url!!, null, body, { }, { t ->
            Logger.warn("user data upload failed: %s", t)
            restore(sentEvents, sentAttributes)
        })
    }

    private fun restore(sentEvents: JSONArray, sentAttributes: JSONObject) {
        synchronized(lock) {
            val merged = JSONArray()
            for (i in 0 until sentEvents.length()) merged.put(sentEvents.get(i))
            for (i in 0 until events.length()) merged.put(events.get(i))
            events = merged
            // Attributes set since then are newer and win.
            attributes.keys().forEach { sentAttributes.put(it, attributes.opt(it)) }
            attributes = sentAttributes
        }
    }

    private fun saveProfile(values: JSONObject) {
        synchronized(lock) {
            val profile = profileStore.getAttributes()
            values.keys().forEach { profile.put(it, values.opt(it)) }
            profileStore.saveAttributes(profile)
        }
    }
}
