package app.di;

import android.app.Application;

import net.sytador.common.search.database.KeywordDatabase;

public abstract class KeywordDatabaseProvider implements A5.d_2 {
    /**
     * Its result feeds KeywordRepositoryProvider, which cannot be built without it.
     */
    public static KeywordDatabase provideKeywordDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (KeywordDatabase) A5.c_2.c(module.provideKeywordDatabase(applicationContext));
    }
}
