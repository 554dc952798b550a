package http.headers

import okhttp3.Headers
import okio.BufferedSource
import java.io.EOFException

/** Reads a raw sequence of header lines. */
class HeadersReader(
  private val source: BufferedSource
) {
  private var headerLimit = 256 * 1024L

  @Throws(EOFException::class)
  fun readHeaders(): Headers {
    // parse the headers until the first blank line
    var line: String = readLine()

    val headers = Headers.Builder()

    while (line.isNotEmpty()) {
      headers.add(line)
      line = readLine()
    }

    return headers.build()
  }

  @Throws(EOFException::class)
  fun readLine(): String {
    val line = source.readUtf8LineStrict(headerLimit)
    // The 256 KiB limit covers the whole header block, so each line reduces what later lines may
    // use.
    headerLimit -= line.length.toLong()
    return line
  }

  companion object
}
