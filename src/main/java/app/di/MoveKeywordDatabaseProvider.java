package app.di;

import android.app.Application;

import net.sytador.common.shopping.move.search.database.MoveKeywordDatabase;

public abstract class MoveKeywordDatabaseProvider implements dagger.internal.Factory {
    /**
     * The result goes through dagger.internal.Preconditions.c; the cast fails with ClassCastException on a different
     * type.
     */
    public static MoveKeywordDatabase provideMoveKeywordDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (MoveKeywordDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMoveKeywordDatabase(applicationContext));
    }
}
