/*
 * Observer that passes each changed value, null included, to the wrapped function.
 */
package net.sytador.common.main.home

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (data : Any?)-> Unit) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        function(data)
    }

}
