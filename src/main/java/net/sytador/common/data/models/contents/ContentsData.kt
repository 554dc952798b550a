/*
 * Room entity for the "contentsdata" table, whose composite key is contentsName plus fileName,
 * with an emptiness check.
 */
package net.sytador.common.data.models.contents

import androidx.room.Entity

@Entity(tableName = "contentsdata", primaryKeys = ["contentsName", "fileName"])
data class ContentsData(
    val contentsName: String,
    val fileName: String = "",
    val data: String = "",
    val time: String = ""
)

/**
 * Ignores time, so a blank name, file name or data alone makes the row empty.
 */
fun ContentsData.isEmpty(): Boolean {
    return contentsName.isEmpty() || fileName.isEmpty() || data.isEmpty()
}
