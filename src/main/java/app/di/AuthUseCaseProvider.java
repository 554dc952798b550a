package app.di;

import app.api.BeautyLocalDataSource;
import app.section.SectionRepository;
import app.util3.LogPrinter;
import beauty.AuthUseCase;

public abstract class AuthUseCaseProvider implements A5.d_2 {
    /**
     * Needs the results of AuthServiceProvider, AuthRepositoryProvider and
     * PreferenceStoreProvider, so all three must exist first.
     */
    public static AuthUseCase provideAuthUseCase(BeautyModule module, SectionRepository remoteDataSource, BeautyLocalDataSource tokenService, LogPrinter logPrinter) {
        return (AuthUseCase) A5.c_2.c(module.provideBeautyRepository(remoteDataSource, tokenService, logPrinter));
    }
}
