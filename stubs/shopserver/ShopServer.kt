// Stand-in for the shop's API, web and member servers, which cannot be had here: a small HTTP server
// (the JDK's com.sun.net.httpserver) on a free loopback port. Each answer is computed from the catalog
// (Catalog, catalog.json) and the member's state for the run (MemberState); the routes, grouped by
// screens, live in routes/. A path that no route names gets 404. Tests and the start run call start() and point
// the debug settings' test addresses at the address it returns.
package shopserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import shopserver.routes.CoreRoutes
import shopserver.routes.HomeRoutes
import shopserver.routes.LinkRoutes
import shopserver.routes.MemberRoutes
import shopserver.routes.MoveRoutes
import shopserver.routes.SearchRoutes
import shopserver.routes.TabRoutes
import shopserver.routes.VideoRoutes
import shopserver.routes.WebRoutes
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object ShopServer {

    /** The base address of the server last started ("http://127.0.0.1:PORT"); image addresses use it. */
    @Volatile
    var base: String = ""
        private set

    private var server: HttpServer? = null
    private var port = 0

    /**
     * Starts the server with all its routes, once for the run: a later call hands back the same
     * address (the app keeps its settings in process-wide singletons, which later tests still read),
     * and after [stop] it starts again on the same port when it can. Each call begins the member's
     * state anew. Returns the base address.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        MemberState.reset()
        if (server != null) return base
        val router = Router()
        listOf(CoreRoutes, HomeRoutes, SearchRoutes, TabRoutes, MemberRoutes, MoveRoutes, WebRoutes, LinkRoutes, VideoRoutes)
            .forEach { it.register(router) }
        Catalog.all()
        val loopback = InetAddress.getLoopbackAddress()
        val started = runCatching { HttpServer.create(InetSocketAddress(loopback, port), 0) }
            .getOrElse { HttpServer.create(InetSocketAddress(loopback, 0), 0) }
        started.createContext("/") { exchange -> answer(router, exchange) }
        started.executor = Executors.newCachedThreadPool { r -> Thread(r, "shopserver").apply { isDaemon = true } }
        started.start()
        server = started
        port = started.address.port
        base = "http://127.0.0.1:$port"
        return base
    }

    /** Stops the server (a test's end); the next [start] brings it back. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(router: Router, exchange: HttpExchange) {
        val uri = exchange.requestURI
        val shown = uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
        val response = try {
            router.route(Request.read(exchange))
        } catch (e: Exception) {
            e.printStackTrace(System.out)
            Response.status(500)
        }
        println("SERVER ${exchange.requestMethod} $shown -> ${response.status}")
        exchange.responseHeaders.add("Content-Type", response.contentType)
        response.location?.let { exchange.responseHeaders.add("Location", it) }
        if (response.body.isEmpty()) {
            exchange.sendResponseHeaders(response.status, -1)
        } else {
            exchange.sendResponseHeaders(response.status, response.body.size.toLong())
            exchange.responseBody.use { it.write(response.body) }
        }
        exchange.close()
    }
}
