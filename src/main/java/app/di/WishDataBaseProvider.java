package app.di;

import android.app.Application;

import net.sytador.common.shopping.wish.data.database.WishDataBase;

public abstract class WishDataBaseProvider implements A5.d_2 {
    /**
     * Delegates to module.provideWishDatabase; a null module throws NullPointerException.
     */
    public static WishDataBase provideWishDataBase(
            WishDatabaseModule module,
            Application applicationContext) {
        return (WishDataBase) A5.c_2.c(module.provideWishDatabase(applicationContext));
    }
}
