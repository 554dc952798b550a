/*
 * Builds the Room database stored as MoveData.db and hands out its DAO.
 */
package app.move.data

import android.app.Application

import androidx.room.Room

import dao.MoveDao

import net.sytador.common.shopping.move.data.database.MoveDataBase

class MoveDataModule {

    fun provideMoveDataBase(application: Application): MoveDataBase {
        return Room.databaseBuilder(application, MoveDataBase::class.java, "MoveData.db")
                .build()
    } // end of provideMoveDataBase()

    /**
     * Each call to provideMoveDataBase builds a new instance, so pass in the one already built to
     * share it.
     */
    fun provideMoveDao(moveDataBase: MoveDataBase): MoveDao {
        return moveDataBase.getMoveDataDao()
    } // end of provideMoveDao()

}
