/*
 * Reads characters with one character of lookahead: peek fills a single slot, next consumes it,
 * and after the stream ends both return null. expectText and readChars read fixed-length runs and
 * throw LogException on mismatch or early end.
 */
package app.json

import app.log.LogException
import java.io.Reader

class CharReader(private val reader: Reader) {
    private var peeked: Char? = null
    private var endOfInput = false
    private val buffer = CharArray(4)

    private fun fillPeek() {
        if (endOfInput) return

        val r = reader.read()
        if (r == -1) {
            endOfInput = true
        } else {
            peeked = r.toChar()
        }
    }

    fun expectText(text: String, followedBy: Set<Char>) {
        if (readChars(text.length) != text) {
            throw LogException("Expected text $text")
        }

        val next = peek()
        // Reaching end of input counts as a valid follower, so a literal such as true at the very
        // end is accepted.
        if (next != null && !followedBy.contains(next)) {
            throw LogException("Expected text in $followedBy")
        }
    }

    fun peek(): Char? {
        if (peeked == null) fillPeek()
        return if (endOfInput) null else peeked
    }

    fun next(): Char? {
        val c = peek()
        peeked = null
        return c
    }

    fun readChars(count: Int): String {
        val n = reader.read(buffer, 0, count)

        if (n != count) {
            throw LogException("Premature end of data")
        }

        return String(buffer, 0, count)
    }
}
