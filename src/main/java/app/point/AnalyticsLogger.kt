package app.point

/** The two resting positions of the slide-to-unlock thumb (SlideToUnlock's swipe anchors). */
enum class AnalyticsLogger {
    Start,
    End,
}
