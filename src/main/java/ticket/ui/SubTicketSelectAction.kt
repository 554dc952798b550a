/*
 * Turns launchSelectSubTicket into a one-argument callback: the scope, scroll state, sheet state
 * and nullable Boolean state are captured once at construction.
 */
package ticket.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import net.sytador.common.domain.models.ticket.SubTicketViewObject

private class SubTicketSelectAction(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val sheetState: ModalBottomSheetState,
    private val state: MutableState<Boolean?>
) : (SubTicketViewObject) -> Unit {
    /**
     * Each call supplies only the chosen sub-ticket; the other four arguments are the same on
     * every call.
     */
    override fun invoke(subTicket: SubTicketViewObject) {
        launchSelectSubTicket(scope, scrollState, sheetState, state, subTicket)
    }
}
