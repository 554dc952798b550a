/*
 * Assembles the AuthUseCase from three inputs: the SectionRepository of AuthServiceProvider, the
 * app.api.ApiService of AuthRepositoryProvider and a LogPrinter. All three go to
 * provideBeautyRepository in that order.
 */
package app.di;

import app.api.ApiService;
import app.section.SectionRepository;
import app.util3.LogPrinter;
import app.auth.AuthUseCase;

public abstract class AuthUseCaseProvider implements dagger.internal.Factory {
    public static AuthUseCase provideAuthUseCase(BeautyModule module, SectionRepository remoteDataSource, ApiService tokenService, LogPrinter logPrinter) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException before
        // the cast.
        return (AuthUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBeautyRepository(remoteDataSource, tokenService, logPrinter));
    }
}
