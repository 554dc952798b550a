/*
 * Accepts only regular files whose name ends in .json, in any letter case.
 */
package net.sytador.qlibrary.contents

import java.io.File

internal class JsonFileFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        return file.isFile && file.name.endsWith(".json", ignoreCase = true)
    }
}
