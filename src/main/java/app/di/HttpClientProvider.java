/*
 * Combines the OkHttpClient.Builder from ConverterProvider and the Gson from GsonProvider into a
 * Retrofit.Builder through the module's provideRetrofitBuilder.
 */
package app.di;

public abstract class HttpClientProvider implements dagger.internal.Factory {
    public static retrofit2.Retrofit.Builder provideHttpClient(NetworkModule module, okhttp3.OkHttpClient.Builder okHttpClient, com.google.gson.Gson gson) {
        return (retrofit2.Retrofit.Builder) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitBuilder(okHttpClient, gson));
    }
}
