/*
 * Holds a payload and primary, secondary and optional fallback request functions as a
 * RequestSupplier.
 */
package weltenor.request

import app.functions.RequestFunction

class WelteNorRequestHolder(
    private val payload: Any?,
    private val primary: RequestFunction?,
    private val secondary: RequestFunction?,
    private val fallback: RequestFunction? = null
) : RequestSupplier
