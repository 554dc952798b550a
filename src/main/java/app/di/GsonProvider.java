package app.di;

public abstract class GsonProvider implements dagger.internal.Factory {
    /**
     * Returns module.provideGson() typed as com.google.gson.Gson; no other input is needed.
     */
    public static com.google.gson.Gson provideGson(NetworkModule module) {
        return (com.google.gson.Gson) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGson());
    }
}
