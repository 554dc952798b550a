/*
 * Entry point that fills TicketActivity's injected members; Hilt_TicketActivity calls it at most
 * once.
 */
package net.sytador.common.shopping.ticket;

public interface TicketActivityInjector {
    void inject(TicketActivity activity);
}
