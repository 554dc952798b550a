package app.di;

import android.app.Application;

import storage.KeyValueStore;

public abstract class ProfileRepositoryProvider implements A5.d_2 {
    /**
     * Uses the shared KeyValueStoreModule instance, so only the application is needed.
     */
    public static KeyValueStore provideProfileRepository(Application applicationContext) {
        return (KeyValueStore) A5.c_2.c(KeyValueStoreModule.INSTANCE.provideKeyValueStore(applicationContext));
    }
}
