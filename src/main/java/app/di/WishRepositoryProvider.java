package app.di;

import app.converter.WishGoodsDao;
import net.sytador.common.shopping.wish.data.database.WishDataBase;

public abstract class WishRepositoryProvider implements A5.d_2 {
    public static WishGoodsDao provideWishRepository(
            WishDatabaseModule module,
            WishDataBase localDataSource) {
        // The result goes through A5.c_2.c; the cast throws ClassCastException on any other type.
        return (WishGoodsDao) A5.c_2.c(module.provideWishGoodsDao(localDataSource));
    }
}
