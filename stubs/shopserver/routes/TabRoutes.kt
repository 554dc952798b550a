// Part of the shop's server stand-in (see ShopServer): the routes the tabs part's screens call.
package shopserver.routes

import shopserver.Router
import shopserver.Routes

object TabRoutes : Routes {
    override fun register(r: Router) {
    }
}
