/*
 * Supplies the key-value store, implemented by a ServerUrlStoreImpl built on the application.
 */
package app.di

import android.app.Application
import storage.KeyValueStore
import app.serverurl.ServerUrlStoreImpl

internal object KeyValueStoreModule {

    fun provideKeyValueStore(application: Application): KeyValueStore {
        return ServerUrlStoreImpl(application)
    }
}
