/*
 * Builds the TicketRepository from the TicketRemoteDataSource of RemoteStoreProvider and the
 * TicketLocalDataSource of LocalStoreProvider. Both go to the TicketModule singleton, remote
 * first.
 */
package app.di;

import repository.TicketRepository;
import ticket2.TicketLocalDataSource;
import ticket3.TicketRemoteDataSource;

public abstract class StoreRepositoryProvider implements dagger.internal.Factory {
    public static TicketRepository provideStoreRepository(
            TicketRemoteDataSource remoteStore,
            TicketLocalDataSource localStore) {
        return (TicketRepository) dagger.internal.Preconditions.checkNotNullFromProvides(TicketModule.INSTANCE.provideTicketRepository(remoteStore, localStore));
    }
}
