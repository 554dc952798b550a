/*
 * Creates the KeyValueStore for the Application through the KeyValueStoreModule singleton. A null
 * store is rejected with NullPointerException.
 */
package app.di;

import android.app.Application;

import storage.KeyValueStore;

public abstract class ProfileRepositoryProvider implements dagger.internal.Factory {
    public static KeyValueStore provideProfileRepository(Application applicationContext) {
        return (KeyValueStore) dagger.internal.Preconditions.checkNotNullFromProvides(KeyValueStoreModule.INSTANCE.provideKeyValueStore(applicationContext));
    }
}
