/*
 * Creates the RecentHistoryItemInfoDatabase for the Application through the module; its type is
 * distinct from RecentHistoryDatabase and InterestItemDatabase. RecentHistoryItemInfoDaoProvider
 * reads its DAO from it.
 */
package app.di;

import android.app.Application;

import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDatabase;

public abstract class RecentHistoryItemInfoDatabaseProvider implements dagger.internal.Factory {
    public static RecentHistoryItemInfoDatabase provideRecentHistoryItemInfoDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (RecentHistoryItemInfoDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentHistoryItemInfoDatabase(applicationContext));
    }
}
