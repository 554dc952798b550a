/*
 * Turns popup user actions into GA events: each overridden tracking call forwards to a private
 * sender that builds a two-entry map from the category and an action string, then passes it to the
 * AnalyticsLogger with "home" as the second argument. Close, more and show-today use fixed action
 * names, while a selection uses the item's title as the action.
 */
package app.popup

import analytics2.AnalyticsLogger
import app.analytics2.AnalyticsKeys
import androidx.collection.ArrayMap

class PopupAnalyticsTracker(private val analytics: AnalyticsLogger) : MainPopupGAEventManager {

    override fun trackClose(category: String) = sendClose(analytics, category)
    override fun trackSelected(category: String, title: String) =
        sendSelected(analytics, category, title)

    override fun trackMore(category: String) = sendMore(analytics, category)
    override fun trackShowToday(category: String) = sendShowToday(analytics, category)

    private fun sendClose(tracker: AnalyticsLogger, category: String) {
        tracker.sendGaEvent(buildParams(category, "close"), "home")
    }

    private fun sendMore(tracker: AnalyticsLogger, category: String) {
        tracker.sendGaEvent(buildParams(category, "more"), "home")
    }

    private fun sendShowToday(tracker: AnalyticsLogger, category: String) {
        tracker.sendGaEvent(buildParams(category, "show_today"), "home")
    }

    /**
     * The selected item's title is passed as the action itself, so each distinct title becomes its
     * own action value.
     */
    private fun sendSelected(tracker: AnalyticsLogger, category: String, title: String) {
        tracker.sendGaEvent(buildParams(category, title), "home")
    }

    /**
     * Every event is sent as a GA event with "home" as its URL, with the category and action stored under the
     * keys from AnalyticsKeys.
     */
    fun buildParams(category: String, action: String): Map<String, String> =
        ArrayMap<String, String>().apply {
            put(AnalyticsKeys.category, category)
            put(AnalyticsKeys.action, action)
        }
}
