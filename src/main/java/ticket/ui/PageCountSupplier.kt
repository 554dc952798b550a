/*
 * Gives the pager its page count from the current sub-ticket list.
 */
package ticket.ui

import androidx.compose.runtime.MutableState
import net.sytador.common.domain.models.ticket.SubTicketViewObject

class PageCountSupplier(
        private val subTicketsState: MutableState<List<SubTicketViewObject>>
) : () -> Int {

    /**
     * An empty list still yields 1, so the pager always has at least one page.
     */
    override fun invoke(): Int = subTicketsState.value.size.coerceAtLeast(1)
}
