// Part of the shop's server stand-in (see ShopServer): the routes the search part's screens call.
package shopserver.routes

import shopserver.Router
import shopserver.Routes

object SearchRoutes : Routes {
    override fun register(r: Router) {
    }
}
