package app.popup

/**
 * Analytics events of the home popups (half, big and small banners): each is sent under the
 * popup's category. PopupAnalyticsTracker sends them through the analytics logger.
 */
interface MainPopupGAEventManager {
    fun trackClose(category: String)
    fun trackSelected(category: String, title: String)
    fun trackMore(category: String)
    fun trackShowToday(category: String)
}
