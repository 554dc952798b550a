/*
 * Gathers the two wish DAOs and the NetworkCacheDao into a WishDataSource through the module's
 * provideWishLocalDataSource. WishRepositoryProvider and WishCacheProvider supply the DAOs, and
 * OrderUseCaseProvider takes the result as its local source.
 */
package app.di;

import app.converter.WishGoodsDao;
import app.converter.WishGroupDao;
import app.cache.NetworkCacheDao;
import app.wish.data.WishDataSource;

public abstract class CartRepositoryProvider implements dagger.internal.Factory {
    public static WishDataSource provideCartRepository(
            WishRepositoryModule module,
            WishGoodsDao localDataSource,
            WishGroupDao wishGroupDao,
            NetworkCacheDao itemStore) {
        return (WishDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideWishLocalDataSource(localDataSource, wishGroupDao, itemStore));
    }
}
