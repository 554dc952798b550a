package net.sytador.common.newweb.common

/**
 * What a web layer fragment (the review layer) asks of the web screen that hosts it: open a URL in
 * its web view, and set whether the screen's own review-complete state holds it (back blocked).
 */
interface WebUIInteraction {
    fun openUrl(url: String?)

    fun setUiEnabled(enabled: Boolean)
}
