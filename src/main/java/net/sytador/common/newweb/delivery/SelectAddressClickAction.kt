/*
 * Acts as a no-argument click handler that passes the given address's key and state to the
 * callback.
 */
package net.sytador.common.newweb.delivery

import net.sytador.common.domain.models.web.AddressDataVO

class SelectAddressClickAction(
    private val callback: (key: String, state: String) -> Unit,
    private val vo: AddressDataVO,
) : () -> Unit {

    override fun invoke() {
        callback(vo.key, vo.state)
    }
}
