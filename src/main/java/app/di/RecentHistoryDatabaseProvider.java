/*
 * Creates the RecentHistoryDatabase for the Application through the module.
 * RecentHistoryDaoProvider needs it first to obtain its DAO, and a null database throws
 * NullPointerException.
 */
package app.di;

import android.app.Application;

import net.sytador.common.main.recentHistory.database.RecentHistoryDatabase;

public abstract class RecentHistoryDatabaseProvider implements dagger.internal.Factory {
    public static RecentHistoryDatabase provideRecentHistoryDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (RecentHistoryDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentHistoryDatabase(applicationContext));
    }
}
