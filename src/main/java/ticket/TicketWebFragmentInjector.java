package ticket;

import net.sytador.common.shopping.ticket.view.TicketWebFragment;

/**
 * Hilt_TicketWebFragment casts its generated component to this type to inject itself.
 */
public interface TicketWebFragmentInjector {
    void inject(TicketWebFragment fragment);
}
