package app.di;

public abstract class HttpClientProvider implements A5.d_2 {
    /**
     * Consumes the ConverterProvider and GsonProvider results, so both must exist first.
     */
    public static Nd.A_2.b_2 provideHttpClient(NetworkModule module, cd.z_2.a_2 okHttpClient, com.google.gson.d_2 gson) {
        return (Nd.A_2.b_2) A5.c_2.c(module.provideRetrofitBuilder(okHttpClient, gson));
    }
}
