package app.di;

import movekeyword.MoveKeywordDao;
import net.sytador.common.shopping.move.search.database.MoveKeywordDatabase;

public abstract class MoveKeywordRepositoryProvider implements A5.d_2 {
    /**
     * Takes the MoveKeywordDatabase from MoveKeywordDatabaseProvider and returns the module's
     * MoveKeywordDao for it.
     */
    public static MoveKeywordDao provideMoveKeywordRepository(
            DatabaseModule module,
            MoveKeywordDatabase localDataSource) {
        return (MoveKeywordDao) A5.c_2.c(module.provideMoveKeywordDao(localDataSource));
    }
}
