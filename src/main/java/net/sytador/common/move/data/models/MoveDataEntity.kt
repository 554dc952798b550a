/*
 * Room row in table movedata holding one string payload under an integer key.
 */
package net.sytador.common.move.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "movedata")
data class MoveDataEntity(
    @PrimaryKey val id: Int,
    val data: String = ""
)
