package net.sytador.common.newweb

/**
 * Results that CommWebViewModel posts to its loadResult while loading the intro contents.
 */
class AnalyticsTracker {

    /**
     * A failed load, with the message of the failure.
     */
    data class ErrorEvent(val message: String)
}
