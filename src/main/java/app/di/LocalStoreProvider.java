package app.di;

import ticket2.TicketLocalDataSource;

public abstract class LocalStoreProvider implements A5.d_2 {
    /**
     * Needs no input; the shared TicketModule instance builds the local ticket source.
     */
    public static TicketLocalDataSource provideLocalStore() {
        return (TicketLocalDataSource) A5.c_2.c(TicketModule.INSTANCE.provideTicketLocalDataSource());
    }
}
