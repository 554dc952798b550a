package app.di;

import android.app.Application;

import net.sytador.common.shopping.move.search.database.MoveKeywordDatabase;

public abstract class MoveKeywordDatabaseProvider implements A5.d_2 {
    /**
     * The result goes through A5.c_2.c; the cast fails with ClassCastException on a different
     * type.
     */
    public static MoveKeywordDatabase provideMoveKeywordDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (MoveKeywordDatabase) A5.c_2.c(module.provideMoveKeywordDatabase(applicationContext));
    }
}
