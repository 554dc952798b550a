package http.headers

import protocol.HeaderList
import source.LineSource
import java.io.EOFException

/** Reads a raw sequence of header lines. */
class HeadersReader(
  private val source: LineSource
) {
  private var headerLimit = 256 * 1024L

  @Throws(EOFException::class)
  fun readHeaders(): HeaderList {
    // parse the headers until the first blank line
    var line: String = readLine()

    val headers = HeaderList.Builder()

    while (line.isNotEmpty()) {
      headers.addLine(line)
      line = readLine()
    }

    return headers.build()
  }

  @Throws(EOFException::class)
  fun readLine(): String {
    val line = source.readLineStrict(headerLimit)
    // The 256 KiB limit covers the whole header block, so each line reduces what later lines may
    // use.
    headerLimit -= line.length.toLong()
    return line
  }

  companion object
}
