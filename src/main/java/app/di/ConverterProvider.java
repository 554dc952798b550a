package app.di;

public abstract class ConverterProvider implements dagger.internal.Factory {
    /**
     * Returns module.provideOkHttpClientBuilder() typed as okhttp3.OkHttpClient.Builder; it takes no input.
     */
    public static okhttp3.OkHttpClient.Builder provideConverter(NetworkModule module) {
        return (okhttp3.OkHttpClient.Builder) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOkHttpClientBuilder());
    }
}
