/*
 * Creates the InterestItemDatabase for the Application through the module's
 * provideInterestItemDatabase. InterestItemDaoProvider needs this database before it can hand out
 * its DAO.
 */
package app.di;

import android.app.Application;

import net.sytador.common.main.recentHistory.database.InterestItemDatabase;

public abstract class InterestItemDatabaseProvider implements dagger.internal.Factory {
    public static InterestItemDatabase provideInterestItemDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (InterestItemDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInterestItemDatabase(applicationContext));
    }
}
