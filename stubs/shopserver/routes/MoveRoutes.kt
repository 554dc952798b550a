// Part of the shop's server stand-in (see ShopServer): the routes the move part's screens call.
package shopserver.routes

import shopserver.Router
import shopserver.Routes

object MoveRoutes : Routes {
    override fun register(r: Router) {
    }
}
