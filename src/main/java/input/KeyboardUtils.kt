package input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Logger

/**
 * Small shared helpers: hiding the soft keyboard, comparing keywords, the analytics price form, and
 * running a block so that an exception in it is logged instead of thrown.
 */
object KeyboardUtils {

    /** Hides the soft keyboard shown for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(context: Context?, view: View?) = hideKeyboard(context, view)

    /** Keywords match when equal after trimming, ignoring case. */
    @JvmStatic
    fun isSameKeyword(first: String?, second: String?): Boolean =
        first?.trim().equals(second?.trim(), ignoreCase = true)

    @JvmStatic
    fun isSameString(first: String?, second: String?): Boolean = first == second

    /** The price as plain number text ("1,234.5" gives "1234.5"); null or no digits give null. */
    @JvmStatic
    fun formatPrice(price: String?): String? {
        val plain = price?.filter { it.isDigit() || it == '.' || it == '-' }
        return if (plain.isNullOrEmpty() || plain.none { it.isDigit() }) null else plain
    }

    /** Runs [block]; an exception is logged and then handed to [onError]. */
    @JvmStatic
    fun runSafely(block: () -> Unit, onError: (Throwable) -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Logger.d(e)
            onError(e)
        }
    }

    /** Runs [block]; an exception is logged and dropped. */
    @JvmStatic
    fun runSafely(block: () -> Unit) = runSafely(block) {}

    @JvmStatic fun runBlock(block: () -> Unit) = runSafely(block)
    @JvmStatic fun runBlock(block: () -> Unit, onError: (Throwable) -> Unit) = runSafely(block, onError)
    @JvmStatic fun tryCatch(block: () -> Unit) = runSafely(block)
    @JvmStatic fun tryCatch(block: () -> Unit, onError: (Throwable) -> Unit) = runSafely(block, onError)
    @JvmStatic fun runGuarded(block: () -> Unit) = runSafely(block)
    @JvmStatic fun runGuarded(block: () -> Unit, onError: (Throwable) -> Unit) = runSafely(block, onError)
    @JvmStatic fun launchWithErrorHandler(block: () -> Unit) = runSafely(block)
    @JvmStatic fun launchWithErrorHandler(block: () -> Unit, onError: (Throwable) -> Unit) = runSafely(block, onError)

    @JvmStatic
    fun execute(block: () -> Unit) = runSafely(block)

    @JvmStatic
    fun runAsync(block: () -> Unit) = runSafely(block)
}
