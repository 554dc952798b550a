/*
 * Pairs a contents name with its local and server version strings.
 */
package net.sytador.qlibrary.contents.data.model

data class DeveloperContentsInfo(val contentsName: String = "", val localVersion: String = "", val serverVersion: String = "")
