/*
 * Wraps a set of SamResolver instances and holds a cache created from the given StorageManager at
 * construction.
 */
package sam.resolver

import storage.StorageCache
import storage.StorageManager

class SamResolverSet(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<SamResolver>
) : SamResolver {
    private val cache: StorageCache = storageManager.createCache()

}
