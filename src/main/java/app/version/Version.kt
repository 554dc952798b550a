/*
 * Extends a numeric version type with a compatibility check against 1.0.7 and a reader that builds
 * a Version from a binary stream.
 */
package app.version

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as VersionBase

class Version(vararg numbers: Int) : VersionBase(*numbers) {

    fun isCompatibleWithCurrent(): Boolean {
        return isCompatibleTo(VERSION_1_0_7)
    }

    companion object VersionReader {
        @JvmField
        val VERSION_1_0_7 = Version(1, 0, 7)
        @JvmField
        val EMPTY = Version()

        fun read(stream: InputStream): Version {
            val input = DataInputStream(stream)

            // The first int is the count of version numbers that follow
            val nums = mutableListOf<Int>()
            // Reads a big-endian int count, then that many ints; a count of zero or less gives an
            // empty Version, and a short stream throws EOFException.
            for (i in 1..input.readInt()) {
                nums.add(input.readInt())
            }

            return Version(*nums.toIntArray())
        }

    }

}
