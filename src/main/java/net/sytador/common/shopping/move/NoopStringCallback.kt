/*
 * Result listener that ignores every result from the web manager, including null.
 */
package net.sytador.common.shopping.move

import net.sytador.common.newweb.CommWebManager

class NoopStringCallback internal constructor() : CommWebManager.ResultListener {
    override fun onResult(string: String?) {}    // nothing to do
}
