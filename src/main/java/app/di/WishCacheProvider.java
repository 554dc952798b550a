/*
 * Gets the WishGroupDao from the WishDataBase of WishDataBaseProvider through the module's
 * provideWishGroupsDao. CartRepositoryProvider takes this DAO as its second argument.
 */
package app.di;

import app.converter.WishGroupDao;
import net.sytador.common.shopping.wish.data.database.WishDataBase;

public abstract class WishCacheProvider implements dagger.internal.Factory {
    public static WishGroupDao provideWishCache(
            WishDatabaseModule module,
            WishDataBase localDataSource) {
        return (WishGroupDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWishGroupsDao(localDataSource));
    }
}
