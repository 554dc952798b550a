/*
 * Immutable record of one contents load; each field defaults to empty, zero or false, so callers
 * can set only the ones they need.
 */
package net.sytador.qlibrary.contents

data class ContentsLoadData(
        val rawString: String = "",
        val contentsFileName: String = "",
        val contentsPath: String = "",
        val contentsDir: String = "",
        val contentsName: String = "",
        val contentsVersion: String = "",
        val listenerCallCount: Int = 0,
        val isLastVersionContents: Boolean = false,
        val gender: String = ""
)
