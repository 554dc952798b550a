package net.sytador.common.newweb

import app.util2.EventHolder

/**
 * Holds the login-key lookup result as an event holder; null when none is set.
 */
data class ShoppingWebViewState(
    val loginKeyByValueResult: EventHolder?
)
