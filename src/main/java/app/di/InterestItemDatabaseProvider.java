package app.di;

import android.app.Application;

import net.sytador.common.main.recentHistory.database.InterestItemDatabase;

public abstract class InterestItemDatabaseProvider implements A5.d_2 {
    /**
     * Returns the interest item database built by DatabaseModule from the application instance.
     */
    public static InterestItemDatabase provideInterestItemDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (InterestItemDatabase) A5.c_2.c(module.provideInterestItemDatabase(applicationContext));
    }
}
