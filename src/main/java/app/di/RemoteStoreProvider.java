/*
 * Wraps the remote ApiService in a TicketRemoteDataSource through the TicketModule singleton.
 * StoreRepositoryProvider takes it as its first argument.
 */
package app.di;

import net.sytador.common.data.remote.service.ApiService;
import ticket3.TicketRemoteDataSource;

public abstract class RemoteStoreProvider implements dagger.internal.Factory {

    public static TicketRemoteDataSource provideRemoteStore(ApiService apiService) {
        return (TicketRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(TicketModule.INSTANCE.provideTicketRemoteDataSource(apiService));
    }
}
