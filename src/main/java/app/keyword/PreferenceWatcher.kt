/*
 * Turns SharedPreferences changes into an Rx stream. A change listener maps each known key to a
 * PreferenceEvent and pushes it onto a PublishSubject. Keys not listed in the when are ignored.
 * The listener is registered during construction, so only changes made after the watcher exists
 * are reported. A PublishSubject does not replay, so subscribers miss any events emitted before
 * they subscribe.
 */
package app.keyword

import io.reactivex.subjects.PublishSubject
import android.content.SharedPreferences

class PreferenceWatcher(sharedPreferences: SharedPreferences) {

    /**
     * Exposed as the subject itself, so callers can both subscribe and push events.
     */
    val events: PublishSubject<PreferenceEvent> =
        PublishSubject.create()

    /**
     * Held in a field because SharedPreferences keeps its listeners weakly. A listener referenced
     * nowhere else could be collected and stop firing.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            when (key) {
                "qpostMessageCount" ->
                    events.onNext(PreferenceEvent.QpostMessageCount)

                "live_domain" ->
                    events.onNext(PreferenceEvent.LiveDomain)

                "lastViewedItem" ->
                    events.onNext(PreferenceEvent.LastViewedItem)

                "loginInfoJson" ->
                    events.onNext(PreferenceEvent.LoginInfo)

                "search_api_url" ->
                    events.onNext(PreferenceEvent.SearchApiUrl)

                "openApiUrl" ->
                    events.onNext(PreferenceEvent.OpenApiUrl)

                "wishCount" ->
                    events.onNext(PreferenceEvent.WishCount)

                "currentTestApi" ->
                    events.onNext(PreferenceEvent.TestApi)

                "currentCartCount" ->
                    events.onNext(PreferenceEvent.CartCount)
            }
        }

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }
}
