package app.di;

public abstract class ConverterProvider implements A5.d_2 {
    /**
     * Returns module.provideOkHttpClientBuilder() typed as cd.z_2.a_2; it takes no input.
     */
    public static cd.z_2.a_2 provideConverter(NetworkModule module) {
        return (cd.z_2.a_2) A5.c_2.c(module.provideOkHttpClientBuilder());
    }
}
