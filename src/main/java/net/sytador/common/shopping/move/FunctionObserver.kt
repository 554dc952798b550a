package net.sytador.common.shopping.move

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * SAM-conversion wrapper class for any (T) -> Unit lambda expression.
 * Two wrappers are equal when they wrap the same function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, so a new wrapper
     * of the same function equals one already registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }
    /**
     * Hash follows the delegate, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
