/*
 * A plain click whose result is always NavigateDto.BACK, which the dispatcher turns into a back
 * press.
 */
package net.sytador.common.newweb.purchaseHistories

import app.util2.NavigateDto
import app.util2.UiEventType

class ClickEvent(private val uiEventType: UiEventType = UiEventType.CLICK) {

    fun getResult(): NavigateDto {
        return NavigateDto.BACK
    }
}
