// Part of the shop's server stand-in (see ShopServer): the route that registers the app's push token.
package shopserver.routes

import shopserver.Response
import shopserver.Router
import shopserver.Routes

object LinkRoutes : Routes {
    /** The push tokens the app registered in the run, by device code. */
    private val tokens = HashMap<String, String>()

    @Synchronized
    fun token(deviceCode: String): String? = tokens[deviceCode]

    override fun register(r: Router) {
        // FcmListenerService.onNewToken -> PushRegistrationManager: the device's new push token.
        r.post("/api/SetMobilePushInfo3") { req ->
            val token = req.param("device_token").orEmpty()
            val device = req.param("device_code").orEmpty()
            val ok = token.isNotEmpty() && device.isNotEmpty()
            if (ok) synchronized(this) { tokens[device] = token }
            Response.json(mapOf("d" to mapOf("RESULT_YN" to if (ok) "Y" else "N",
                "REASON_CODE" to if (ok) "0" else "-1",
                "REASON_DESC" to if (ok) "" else "device_token and device_code are required")))
        }
    }
}
