/*
 * Creates the WishDataBase for the Application through the module. WishCacheProvider and
 * WishRepositoryProvider both read their DAOs from this database.
 */
package app.di;

import android.app.Application;

import net.sytador.common.shopping.wish.data.database.WishDataBase;

public abstract class WishDataBaseProvider implements dagger.internal.Factory {
    public static WishDataBase provideWishDataBase(
            WishDatabaseModule module,
            Application applicationContext) {
        return (WishDataBase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWishDatabase(applicationContext));
    }
}
