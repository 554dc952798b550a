/*
 * Supplies the MoveDataBase for dependency injection by calling
 * MoveDataModule.provideMoveDataBase, and throws through Preconditions.checkNotNull if the module
 * returns null.
 */
package app.move.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sytador.common.shopping.move.data.database.MoveDataBase;

public abstract class MoveDatabaseProvider implements Factory<MoveDataBase> {
    public static MoveDataBase createDatabase(MoveDataModule moveDataModule, Application application) {
        MoveDataBase moveDataBase = moveDataModule.provideMoveDataBase(application);
        return Preconditions.checkNotNull(moveDataBase);
    }
}
