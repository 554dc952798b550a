/*
 * Second listener that discards whatever result string arrives, null or not.
 */
package net.sytador.common.shopping.move

import net.sytador.common.newweb.CommWebManager

class NoopStringCallbackB internal constructor() : CommWebManager.ResultListener {
    override fun onResult(string: String?) {}    // nothing to do
}
