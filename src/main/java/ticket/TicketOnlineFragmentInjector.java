package ticket;

import net.sytador.common.shopping.ticket.view.TicketOnlineFragment;

/**
 * Hilt_TicketOnlineFragment casts its generated component to this type to inject itself.
 */
public interface TicketOnlineFragmentInjector {
    void inject(TicketOnlineFragment fragment);
}
