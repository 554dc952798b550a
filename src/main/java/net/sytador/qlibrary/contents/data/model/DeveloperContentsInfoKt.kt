/*
 * Converts a stored Contents into DeveloperContentsInfo and adds the caller-supplied server
 * version beside the stored version.
 */
@file:JvmName("DeveloperContentsInfoKt")

package net.sytador.qlibrary.contents.data.model

import net.sytador.common.data.models.contents.Contents

fun Contents.mapToDeveloperContentsInfo(serverVersion: String): DeveloperContentsInfo {
    return DeveloperContentsInfo(contentsName, version, serverVersion)
}
