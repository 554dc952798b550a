package app.di;

import app.batch.ItemProcessor;
import servicedata.ServiceRemoteDataSource;

public abstract class ModelStoreProvider implements A5.d_2 {
    /**
     * Uses the shared ServiceRepositoryModule.INSTANCE, so no module parameter is needed.
     */
    public static ItemProcessor provideModelStore(ServiceRemoteDataSource remoteStore) {
        return (ItemProcessor) A5.c_2.c(ServiceRepositoryModule.INSTANCE.provideServiceRepository(remoteStore));
    }
}
