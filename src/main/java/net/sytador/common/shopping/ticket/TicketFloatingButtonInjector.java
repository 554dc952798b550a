/*
 * Entry point that fills TicketFloatingButton's injected members, called from its Hilt base
 * constructor.
 */
package net.sytador.common.shopping.ticket;

public interface TicketFloatingButtonInjector {
    void inject(TicketFloatingButton button);
}
