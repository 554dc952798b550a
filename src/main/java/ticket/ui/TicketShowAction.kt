/*
 * Opens ticket details through the listener, using whatever ticket the state holds at call time.
 */
package ticket.ui

import androidx.compose.runtime.MutableState
import net.sytador.common.domain.models.ticket.TicketViewObject
import net.sytador.common.shopping.ticket.view.TicketActionListener

class TicketShowAction(
        private val listener: TicketActionListener,
        private val ticketState: MutableState<TicketViewObject>
) : () -> Unit {

    override fun invoke() {
        // The value is read on each call, not at construction, so a later ticket change is the one
        // that gets shown.
        listener.onTicketDetail(ticketState.value)
    }
}
