package app.di;

import net.sytador.common.data.remote.service.ApiService;
import ticket3.TicketRemoteDataSource;

public abstract class RemoteStoreProvider implements A5.d_2 {

    /**
     * Passes the ApiService to the shared TicketModule instance for the remote ticket source.
     */
    public static TicketRemoteDataSource provideRemoteStore(ApiService apiService) {
        return (TicketRemoteDataSource) A5.c_2.c(TicketModule.INSTANCE.provideTicketRemoteDataSource(apiService));
    }
}
