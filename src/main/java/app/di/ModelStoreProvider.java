/*
 * Builds an ItemProcessor from the ServiceRemoteDataSource of ApiServiceProvider through the
 * ServiceRepositoryModule singleton's provideServiceRepository.
 */
package app.di;

import app.batch.ItemProcessor;
import serviceremote.ServiceRemoteDataSource;

public abstract class ModelStoreProvider implements dagger.internal.Factory {
    public static ItemProcessor provideModelStore(ServiceRemoteDataSource remoteStore) {
        return (ItemProcessor) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceRepositoryModule.INSTANCE.provideServiceRepository(remoteStore));
    }
}
