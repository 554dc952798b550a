/*
 * Closes a resource without losing a primary failure: close errors are attached to the cause as
 * suppressed when one exists; otherwise they are rethrown unchecked.
 */
package closeables;

import kotlin.ExceptionsKt;

public abstract class Closeables {

    public static final void closeSuppressed(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable suppressed) {
                        // Attaching rather than throwing keeps cause as the failure the caller
                        // rethrows, so a close error never replaces it.
                        ExceptionsKt.addSuppressed(cause, suppressed);
                    }
                }

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
