package app.util

// Rethrows the given throwable as it is, whether checked or not.
fun throwUnchecked(e: Throwable): RuntimeException = throw e

fun Throwable.isProcessCanceledException(): Boolean {
    var clazz: Class<*>? = javaClass
    do {
        // Compares canonical names up the superclass chain, so subclasses also match.
        if (clazz?.canonicalName.equals("com.intellij.openapi.progress.ProcessCanceledException")) {
            return true
        }
        clazz = clazz?.superclass
    } while (null != clazz)

    return false
}
