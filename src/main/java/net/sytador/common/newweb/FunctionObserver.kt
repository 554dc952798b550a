/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it.
 */
package net.sytador.common.newweb

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function
    
    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function compare
     * and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
