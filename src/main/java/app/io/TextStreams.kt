/*
 * Reader extensions for copying, reading by line and reading whole text; readLines builds on
 * forEachLine and readText on copyTo. Only forEachLine and readLines close the reader.
 */
package app.io

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer
import kotlin.sequences.Sequence

/**
 * Copies until read returns -1 and returns the total character count. Neither stream is closed.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

fun Reader.forEachLine(action: (line: String) -> Unit): Unit {
    // Note: close is called at forEachLine
    val reader = if (this is BufferedReader) this else BufferedReader(this, DEFAULT_BUFFER_SIZE)
    reader.use { it.lineSequence().forEach(action) }
}

/**
 * constrainOnce makes a second iteration throw IllegalStateException, since the reader is already
 * consumed.
 */
fun BufferedReader.lineSequence(): Sequence<String> = generateSequence { readLine() }.constrainOnce()

fun Reader.readLines(): List<String> {
    val result = ArrayList<String>()
    forEachLine { result.add(it) }
    return result
}

fun Reader.readText(): String {
    val sw = StringWriter()
    copyTo(sw)
    return sw.toString()
}
