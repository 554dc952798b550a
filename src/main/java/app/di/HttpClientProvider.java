package app.di;

public abstract class HttpClientProvider implements dagger.internal.Factory {
    /**
     * Consumes the ConverterProvider and GsonProvider results, so both must exist first.
     */
    public static Nd.A_2.b_2 provideHttpClient(NetworkModule module, cd.z_2.a_2 okHttpClient, com.google.gson.Gson gson) {
        return (Nd.A_2.b_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitBuilder(okHttpClient, gson));
    }
}
