package app.di;

import app.converter.WishGroupDao;
import net.sytador.common.shopping.wish.data.database.WishDataBase;

public abstract class WishCacheProvider implements A5.d_2 {
    /**
     * Takes the wish database as input, so that database must be provided first.
     */
    public static WishGroupDao provideWishCache(
            WishDatabaseModule module,
            WishDataBase localDataSource) {
        return (WishGroupDao) A5.c_2.c(module.provideWishGroupsDao(localDataSource));
    }
}
