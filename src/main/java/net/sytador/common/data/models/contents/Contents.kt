/*
 * Room entity for the "contents" table, keyed by contentsName, plus helpers to test completeness
 * and to build a row from a ContentsInitInfo.
 */
package net.sytador.common.data.models.contents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contents")
data class Contents(
    @PrimaryKey val contentsName: String,
    val version: String = "",
    val url: String = "",
    val zipfileName: String = "",
)

/**
 * True if any field is an empty string, so a row built with only contentsName and the defaults
 * counts as empty.
 */
fun Contents.isEmpty(): Boolean {
    return contentsName.isEmpty() || version.isEmpty() || url.isEmpty() || zipfileName.isEmpty()
}

fun ContentsInitInfoList.ContentsInitInfo.mapToContents(): Contents {
    return Contents(
        contentsName = contentsName,
        version = contentsVersion,
        url = contentFileUrl,
        zipfileName = contentsFileName,
    )
}
