/*
 * Gets a MoveDao from MoveDataModule.provideMoveDao for the given MoveDataBase, and fails through
 * Preconditions.checkNotNull if the module yields null.
 */
package app.move.data;

import dao.MoveDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sytador.common.shopping.move.data.database.MoveDataBase;

public abstract class MoveRepositoryProvider implements Factory<MoveDao> {
    public static MoveDao createRepository(MoveDataModule moveDataModule, MoveDataBase moveDataBase) {
        MoveDao moveDao = moveDataModule.provideMoveDao(moveDataBase);
        return Preconditions.checkNotNull(moveDao);
    }
}
