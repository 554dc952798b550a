/*
 * Maps a file to its bare name, without any directory part.
 */
package net.sytador.qlibrary.contents

import java.io.File

internal class FileNameExtractor: (File) -> String {
    override fun invoke(file: File): String = file.name
}
