/*
 * Room row that stores one searched keyword with its date as text.
 */
package net.sytador.common.move.data.models.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MoveKeywordHistory")
data class MoveKeywordHistory(
        @ColumnInfo(name = "keyword") var keyword: String,
        @ColumnInfo(name = "date") var date: String) {
    /**
     * Null until insert, when SQLite assigns it; it is not part of data-class equality.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "seq") var seq: Int? = null
}
