// Part of the shop's server stand-in (see ShopServer): the routes the links part's screens call.
package shopserver.routes

import shopserver.Router
import shopserver.Routes

object LinkRoutes : Routes {
    override fun register(r: Router) {
    }
}
