/*
 * Holds one optional login-key-by-value response wrapped in an EventHolder, or null when none
 * exists.
 */
package net.sytador.common.newweb

import app.util2.EventHolder
import net.sytador.common.data.models.jsonentity.LoginKeyByValueResult
import net.sytador.common.domain.models.ResponseData

data class ShoppingWebViewState(
    val loginKeyByValueResult: EventHolder<ResponseData<LoginKeyByValueResult?>>?
)
