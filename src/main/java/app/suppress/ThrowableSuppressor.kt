/*
 * Adds a suppressed exception to a Throwable through reflection, and supplies a Kotlin Random
 * backed by the current thread's ThreadLocalRandom.
 */
package app.suppress

import java.lang.reflect.Method
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.asKotlinRandom

open class ThrowableSuppressor {
    open fun suppress(cause: Throwable, exception: Throwable) {
        // When no matching addSuppressed method was found, the safe call skips the invoke and the
        // exception is not recorded.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): kotlin.random.Random = ThreadLocalRandom.current().asKotlinRandom()

    // Reflective handles to Throwable's suppression methods, null when not available
    private object ThrowableMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            // Runs once, on first use of this object, scanning Throwable's public methods and
            // keeping the first addSuppressed that takes exactly one Throwable and the first
            // getSuppressed.
            var addSuppressed: Method? = null
            var getSuppressed: Method? = null
            for (method in Throwable::class.java.methods) {
                if (addSuppressed == null && method.name == "addSuppressed") {
                    val types = method.parameterTypes
                    if (types.singleOrNull() == Throwable::class.java) {
                        addSuppressed = method
                    }
                }

                if (getSuppressed == null && method.name == "getSuppressed") {
                    getSuppressed = method
                }
            }

            addSuppressedMethod = addSuppressed
            getSuppressedMethod = getSuppressed
        }
    }
}
