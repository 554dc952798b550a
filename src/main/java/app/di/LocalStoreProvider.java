/*
 * Returns the TicketLocalDataSource that the TicketModule singleton makes with no inputs.
 * StoreRepositoryProvider takes it as its second argument.
 */
package app.di;

import ticket2.TicketLocalDataSource;

public abstract class LocalStoreProvider implements dagger.internal.Factory {
    public static TicketLocalDataSource provideLocalStore() {
        return (TicketLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(TicketModule.INSTANCE.provideTicketLocalDataSource());
    }
}
