package app.di;

import android.app.Application;

import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDatabase;

public abstract class RecentHistoryItemInfoDatabaseProvider implements A5.d_2 {
    /**
     * Returns the item info database built from the application; RecentHistoryItemInfoDaoProvider
     * cannot be built without it.
     */
    public static RecentHistoryItemInfoDatabase provideRecentHistoryItemInfoDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (RecentHistoryItemInfoDatabase) A5.c_2.c(module.provideRecentHistoryItemInfoDatabase(applicationContext));
    }
}
