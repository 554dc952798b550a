// Part of the shop's server stand-in (see ShopServer): the placeholder images of the catalog's image
// addresses, the contents service, the search services and the legacy API's wish calls.
package shopserver.routes

import shopserver.Response
import shopserver.Router
import shopserver.Routes

object CoreRoutes : Routes {
    override fun register(r: Router) {
        r.get("/img/*") { Response.png(it.path) }
    }
}
