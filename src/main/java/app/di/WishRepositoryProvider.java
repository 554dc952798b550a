package app.di;

import app.converter.WishGoodsDao;
import net.sytador.common.shopping.wish.data.database.WishDataBase;

public abstract class WishRepositoryProvider implements dagger.internal.Factory {
    public static WishGoodsDao provideWishRepository(
            WishDatabaseModule module,
            WishDataBase localDataSource) {
        // The result goes through dagger.internal.Preconditions.c; the cast throws ClassCastException on any other type.
        return (WishGoodsDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWishGoodsDao(localDataSource));
    }
}
