package ticket;

import net.sytador.common.shopping.ticket.view.TicketDownloadFragment;

/**
 * Hilt_TicketDownloadFragment casts its generated component to this type to inject itself.
 */
public interface TicketDownloadFragmentInjector {
    void inject(TicketDownloadFragment fragment);
}
