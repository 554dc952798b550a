package app.di;

public abstract class GsonProvider implements dagger.internal.Factory {
    /**
     * Returns module.provideGson() typed as com.google.gson.d_2; no other input is needed.
     */
    public static com.google.gson.d_2 provideGson(NetworkModule module) {
        return (com.google.gson.d_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGson());
    }
}
