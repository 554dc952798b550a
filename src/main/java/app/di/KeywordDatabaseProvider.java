/*
 * Creates the KeywordDatabase for the Application through the module. KeywordRepositoryProvider
 * takes this database to obtain its KeywordHistoryDao, so a null database is rejected here with
 * NullPointerException.
 */
package app.di;

import android.app.Application;

import net.sytador.common.search.database.KeywordDatabase;

public abstract class KeywordDatabaseProvider implements dagger.internal.Factory {
    public static KeywordDatabase provideKeywordDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (KeywordDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideKeywordDatabase(applicationContext));
    }
}
