/*
 * Turns a character stream into JSON tokens, one per nextToken call, returning null at end of
 * input. Dispatch works on the first non-whitespace character: a handler table maps punctuation,
 * literal initials, the quote, the minus sign and the digits to lambdas. Literals check their
 * remaining letters and that a delimiter follows. Strings decode escapes, and numbers become Long
 * or Double.
 */
package app.json

import app.log.LogException
import java.io.Reader

class JsonTokenizer(reader: Reader) {

    private val charReader = CharReader(reader)

    /**
     * The first character is already consumed when a handler runs, so the literal handlers only
     * check the remaining letters, for example "rue" after 't'.
     */
    private val handlers: HashMap<Char, (Char) -> JsonToken?> = hashMapOf(
        ',' to { _ -> JsonToken.Comma },
        '{' to { _ -> JsonToken.OpenObject },
        '}' to { _ -> JsonToken.CloseObject },
        '[' to { _ -> JsonToken.OpenArray },
        ']' to { _ -> JsonToken.CloseArray },
        ':' to { _ -> JsonToken.Colon },
        't' to { _ -> charReader.expectText("rue", DELIMITERS); JsonToken.TRUE },
        'f' to { _ -> charReader.expectText("alse", DELIMITERS); JsonToken.FALSE },
        'n' to { _ -> charReader.expectText("ull", DELIMITERS); JsonToken.Null },
        '"' to { _ -> readString() },
        '-' to { c -> readNumber(c) }
    )

    init {
        // Digits are added here because the table would otherwise need ten identical entries. Each
        // digit starts a number just like '-'.
        for (i in '0'.code..'9'.code) {
            handlers[i.toChar()] = { c -> readNumber(c) }
        }
    }

    /**
     * Reads up to a delimiter or end of input. A dot or exponent gives a Double, otherwise a Long. Example:
     * "-12" gives LongNumber(-12), "3.5" gives DoubleNumber(3.5).
     */
    private fun readNumber(first: Char): JsonToken {
        val sb = StringBuilder(first.toString())
        while (true) {
            val c = charReader.peek()
            // The delimiter is only peeked, not consumed, so a following ',', '}' or ']' becomes
            // the next token.
            if (c == null || DELIMITERS.contains(c)) break
            sb.append(charReader.next())
        }

        val number = sb.toString()

        return if (number.contains(".") || number.contains("e") || number.contains("E")) {
            JsonToken.DoubleNumber(number.toDouble())
        } else {
            JsonToken.LongNumber(number.toLong())
        }
    }

    private fun readString(): JsonToken {
        val sb = StringBuilder()

        while (true) {
            // A missing closing quote ends in an exception instead of a partial string.
            val ch = charReader.next() ?: throw LogException("Unterminated string")

            when (ch) {
                '\"' -> break

                '\\' -> {
                    val escaped = charReader.next() ?: throw LogException("Unterminated escape sequence")

                    when (escaped) {
                        '\"', '\\', '/' -> sb.append(escaped)
                        'b' -> sb.append('\b')
                        'f' -> sb.append('\u000C') // form feed
                        'n' -> sb.append('\n')
                        'r' -> sb.append('\r')
                        't' -> sb.append('\t')
                        'u' -> {
                            // Unicode escape: \uXXXX
                            val hex = charReader.readChars(4)
                            val codePoint = hex.toInt(16)
                            sb.append(codePoint.toChar())
                        }
                        else -> throw LogException("Unsupported escape sequence \\$escaped")
                    }
                }

                else -> sb.append(ch)
            }
        }

        return JsonToken.Str(sb.toString())
    }

    fun nextToken(): JsonToken? {
        var c: Char?

        while (true) {
            c = charReader.next()
            // Whitespace between tokens is skipped. Inside strings and numbers it is handled by
            // the readers above.
            if (c == null || c.isWhitespace() == false) {
                break
            }
        }

        if (c == null) return null

        val handler = handlers[c]
        val t = (handler?.invoke(c))

        // Only a character with no handler yields null here, and that throws and names the
        // character.
        return t ?: throw LogException("Unexpected token $c")
    }

    companion object {
        /**
         * This set lacks ':', so a number directly followed by a colon keeps the colon in its
         * text.
         */
        private val DELIMITERS = setOf(',', '}', ']', ' ', '\t', '\r', '\n')
    }
}
