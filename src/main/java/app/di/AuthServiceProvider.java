/*
 * Combines the remote ApiService and the SearchListService into a SectionRepository through the
 * module's provideBeautyRemoteDataSource, passing request before searchRequest2.
 * AuthUseCaseProvider consumes the result as remoteDataSource.
 */
package app.di;

import app.section.SectionRepository;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;

public abstract class AuthServiceProvider implements dagger.internal.Factory {
    public static SectionRepository provideAuthService(BeautyModule module, ApiService request, SearchListService searchRequest2) {
        return (SectionRepository) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBeautyRemoteDataSource(request, searchRequest2));
    }
}
