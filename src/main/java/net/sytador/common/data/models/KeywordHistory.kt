package net.sytador.common.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "KeywordHistory")
data class KeywordHistory(
        @ColumnInfo(name = "keyword")
        var keyword: String,

        @ColumnInfo(name = "date")
        var date: String,

        @ColumnInfo(name = "type")
        var type: String = "",
) {

    /**
     * Null on a new row so Room assigns the key on insert; because it sits outside the
     * constructor, equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "seq")
    var seq: Int? = null

    companion object {
        /**
         * A value for the type column, whose default is an empty string.
         */
        const val TYPE_WELTENOR      = "weltenor"
    }
}
