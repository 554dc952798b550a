package app.di;

public abstract class ConverterProvider implements dagger.internal.Factory {
    /**
     * Returns module.provideOkHttpClientBuilder() typed as cd.z_2.a_2; it takes no input.
     */
    public static cd.z_2.a_2 provideConverter(NetworkModule module) {
        return (cd.z_2.a_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOkHttpClientBuilder());
    }
}
