package app.di;

public abstract class GsonProvider implements A5.d_2 {
    /**
     * Returns module.provideGson() typed as com.google.gson.d_2; no other input is needed.
     */
    public static com.google.gson.d_2 provideGson(NetworkModule module) {
        return (com.google.gson.d_2) A5.c_2.c(module.provideGson());
    }
}
