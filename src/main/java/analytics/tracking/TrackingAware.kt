package analytics.tracking

import app.util2.PageType

/**
 * A screen that names the page to come back to, its tracking code and its analytics screen name,
 * which TrackingResumeObserver records on every resume.
 */
interface TrackingAware {
    fun getRefererCode(): PageType
    fun getTrackingCode(): String
    fun getScreenName(): String
}
