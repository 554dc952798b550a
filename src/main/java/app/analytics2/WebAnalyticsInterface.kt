/*
 * Turns JSON events sent from web pages into Firebase Analytics calls. trackWithCallback parses
 * the payload and sorts its top-level keys by prefix into event parameters and user properties. It
 * then refreshes the identifier properties through UserPropertyInjector. Page types starting with
 * P log a screen_view. Types starting with E build transaction and item data, forward it to
 * GaTracker and log the named event. The other two overrides only set fields on the tracker.
 */
package app.analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.analytics.Tracker as GoogleTracker
import input.JsonUtils
import constants.FilterConstants
import logging.Logger
import net.sytador.common.CommApplication
import net.sytador.common.data.preference.DebugPreferences
import org.json.JSONObject

class WebAnalyticsInterface(
    defaultTracker: GoogleTracker,
    private val nativeInfoAdder: UserPropertyInjector
) : ClickTracker {
    private val tracker: GoogleTracker = defaultTracker
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(CommApplication.appContext)
    private val digitParser = { it: String ->
        Integer.parseInt(it.replace("[^0-9]".toRegex(), ""))
    }

    /**
     * Calls are serialised on this instance, so one payload's user properties and events are fully
     * applied before the next payload is parsed.
     */
    @Synchronized
    override fun trackWithCallback(s: String?, gaUseCase: GaTracker) {
        // A malformed payload or a getter on a value of the wrong type throws. The catch logs it
        // and drops the event, while user properties set before the throw stay set.
        try {
            val json = JSONObject(s)
            val bundle = Bundle()
            val firebase_name = json.optString("event_name")
            val title = json.optString("title")
            val page_name = json.optString("type")
            val pageUrl = json.optString("page_url")
            val userPropertyBundle = Bundle()
            // Filled only from transaction.currency and later passed to sendDataLakeEcommerce.
            var currency: String? = ""
            userPropertyBundle.putString("page_url", pageUrl)
            userPropertyBundle.putString("title", title)
            val keylist = json.keys()
            while (keylist.hasNext()) {
                val key = keylist.next()
                // ep_ values are cut to 100 characters, so a 130-character value keeps only
                // characters 0 to 99.
                if (key.startsWith("ep_")) {
                    val v = json.getString(key)
                    var value = ""
                    if (v.length > 100) {
                        value = v.substring(0, 100)
                    } else {
                        value = v
                    }
                    bundle.putString(key, value)
                } else if (key.startsWith("cm_")) {
                    bundle.putDouble(key, json.getDouble(key))
                } else if (key.startsWith("up_")) {
                    firebaseAnalytics.setUserProperty(key, json.getString(key))
                    userPropertyBundle.putString(key, json.getString(key))
                }
                // This is not an else branch: up_uid is also stored as a user property above and
                // additionally becomes the Firebase user id.
                if (key == "up_uid") {
                    firebaseAnalytics.setUserId(json.getString(key))
                }
            }
            // This runs after the loop, so the injector's up_cid and up_adid_idfa overwrite any
            // same-named values from the payload, both in the bundle and on Firebase.
            nativeInfoAdder.setUserProperties(firebaseAnalytics, userPropertyBundle)
            // For a type such as "PAGE", only screen_view is logged, with title as screen_name,
            // and event_name is ignored.
            if (page_name.startsWith("P")) {
                bundle.putString("screen_name", title)
                firebaseAnalytics.logEvent("screen_view", bundle)
                return
            }

            run {
                if (page_name.startsWith("E")) {
                    if (json.has("transaction")) {
                        val transaction = json.getJSONObject("transaction")
                        val transactionKey = transaction.keys()
                        while (transactionKey.hasNext()) {
                            val transactionItem = transactionKey.next()
                            // shipping, value and tax are stored as doubles and every other
                            // transaction field as a string.
                            when (transactionItem) {
                                "shipping", "value", "tax" -> bundle.putDouble(transactionItem, transaction.getDouble(transactionItem))
                                else -> {
                                    bundle.putString(transactionItem, transaction.getString(transactionItem))
                                    if (transactionItem == "currency") {
                                        currency = transaction.getString(transactionItem)
                                    }
                                }
                            }
                        }
                    }
                    if (json.has("items")) {
                        val items = java.util.ArrayList<Bundle>()
                        val array = json.getJSONArray("items")
                        for (i in 0 until array.length()) {
                            val product = array.getJSONObject(i)
                            val pro = Bundle()
                            val productKey = product.keys()
                            // Within each item, quantity and index become longs and the other
                            // fields strings.
                            while (productKey.hasNext()) {
                                val key = productKey.next()
                                when (key) {
                                    "quantity", "index" -> pro.putLong(key, product.getLong(key))
                                    else -> pro.putString(key, product.getString(key))
                                }
                            }
                            items.add(pro)
                        }
                        bundle.putParcelableArrayList("items", items)
                        FirebaseCrashlytics.getInstance().log("web bundle3: " + JsonUtils.bundleToString(bundle))
                        // currency starts as "" and is only assigned results of getString, so the
                        // !! here does not throw.
                        gaUseCase.sendDataLakeEcommerce(bundle, userPropertyBundle, items, currency!!, false)
                    }
                    // An event named EventTypes.skippedEventName() is not logged to Firebase,
                    // although its items were already sent to the data lake above.
                    if (firebase_name != EventTypes.skippedEventName()) {
                        firebaseAnalytics.logEvent(firebase_name, bundle)
                        // With the ga4Ecommerce debug flag set, the logged bundle is also recorded
                        // through logApiCall.
                        if (DebugPreferences.getInstance(CommApplication.appContext).getFlag("ga4Ecommerce")) {
                            gaUseCase.logApiCall(
                                "[GA4 Web Ecommerce]",
                                "ga4Ecommerce",
                                bundle.toString(),FilterConstants.DOMAIN_LOG_GA
                            )
                        }
                        return
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error("GA4_WebInterface_Error %s", e.message)
        }
    }

    /**
     * Only sets the currency field "&cu" on the tracker, and no hit is sent here.
     */
    override fun trackScreen(currency: String) {
        tracker.set("&cu", currency)
    }

    /**
     * Only sets the tracker's screen name to title, and nothing is sent.
     */
    override fun trackError(title: String) {
        tracker.setScreenName(title)
    }
}
