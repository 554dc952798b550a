// AbstractPlatformRandom is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Kotlin Random that fetches the calling thread's ThreadLocalRandom on every call, so one instance
 * can be shared across threads.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    /**
     * The ranged calls go straight to ThreadLocalRandom, which needs from to be less than until.
     */
    override fun nextInt(from: Int, until: Int) =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long) =
        ThreadLocalRandom.current().nextLong(from, until)
}
