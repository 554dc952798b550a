package app.keyword

/**
 * Singleton events, one for each preference key that PreferenceWatcher reports, so subscribers can
 * branch on which setting changed.
 */
sealed class PreferenceEvent {
    object QpostMessageCount : PreferenceEvent()
    object LiveDomain : PreferenceEvent()
    object LastViewedItem : PreferenceEvent()
    object LoginInfo : PreferenceEvent()
    object SearchApiUrl : PreferenceEvent()
    object OpenApiUrl : PreferenceEvent()
    object WishCount : PreferenceEvent()
    object TestApi : PreferenceEvent()
    object CartCount : PreferenceEvent()
}
