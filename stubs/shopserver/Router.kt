// Part of the shop's server stand-in (see ShopServer): the routes by method and path, the request as
// the routes read it (query string, form or JSON body in one parameter map) and their response.
package shopserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.zip.CRC32
import java.util.zip.Deflater

typealias Handler = (Request) -> Response

/** A group of routes (one file in routes/), registered by ShopServer at start. */
interface Routes {
    fun register(r: Router)
}

/**
 * Paths are exact ("/api/search") or hold `{name}` segments ("/api/goods/{id}", read in
 * [Request.pathParams]), or end in "/ *" without the space (any path below, e.g. the images).
 * A path registered twice for the same method (or for [any] and a method) throws.
 */
class Router {
    private val routes = LinkedHashMap<String, MutableMap<String, Handler>>()

    fun get(path: String, handler: Handler) = add("GET", path, handler)
    fun post(path: String, handler: Handler) = add("POST", path, handler)
    fun any(path: String, handler: Handler) = add("ANY", path, handler)

    private fun add(method: String, path: String, handler: Handler) {
        val byMethod = routes.getOrPut(path) { LinkedHashMap() }
        if (byMethod.containsKey(method) || byMethod.containsKey("ANY") || (method == "ANY" && byMethod.isNotEmpty())) {
            throw IllegalStateException("shopserver: $method $path is registered twice")
        }
        byMethod[method] = handler
    }

    fun route(request: Request): Response {
        val exact = routes[request.path]
        val found = if (exact != null) exact to emptyMap() else routes.entries.firstNotNullOfOrNull { (pattern, byMethod) ->
            match(pattern, request.path)?.let { byMethod to it }
        } ?: return Response.status(404)
        val handler = found.first[request.method] ?: found.first["ANY"] ?: return Response.status(405)
        request.pathParams = found.second
        return handler(request)
    }

    private fun match(pattern: String, path: String): Map<String, String>? {
        if (pattern.endsWith("/*")) {
            return if (path.startsWith(pattern.dropLast(1))) emptyMap() else null
        }
        if (!pattern.contains('{')) return null
        val want = pattern.split('/')
        val have = path.split('/')
        if (want.size != have.size) return null
        val found = HashMap<String, String>()
        for (i in want.indices) {
            val w = want[i]
            if (w.startsWith("{") && w.endsWith("}")) found[w.substring(1, w.length - 1)] = have[i]
            else if (w != have[i]) return null
        }
        return found
    }
}

class Request(
    val method: String,
    val path: String,
    val headers: Map<String, String>,
    /** Query string, form fields and the top-level values of a JSON object body, in that order. */
    val params: Map<String, String>,
    /** The body parsed as JSON, when it is JSON. */
    val json: JsonElement?,
    val body: String,
) {
    var pathParams: Map<String, String> = emptyMap()
        internal set

    /** The body's bytes as sent (a multipart upload's file is read from them). */
    var raw: ByteArray = ByteArray(0)
        internal set

    fun param(name: String): String? = pathParams[name] ?: params[name]
    fun int(name: String, default: Int): Int = param(name)?.trim()?.toIntOrNull() ?: default

    companion object {
        fun read(exchange: HttpExchange): Request {
            val uri = exchange.requestURI
            val raw = exchange.requestBody.use { it.readBytes() }
            val body = raw.toString(Charsets.UTF_8)
            val params = LinkedHashMap<String, String>()
            parseForm(uri.rawQuery, params)
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            var json: JsonElement? = null
            if (type.contains("x-www-form-urlencoded")) {
                parseForm(body, params)
            } else if (body.isNotBlank() && (type.contains("json") || body.trimStart().startsWith("{") || body.trimStart().startsWith("["))) {
                json = runCatching { JsonParser.parseString(body) }.getOrNull()
                json?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) ->
                    params[k] = if (v.isJsonPrimitive) v.asString else v.toString()
                }
            }
            val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
            return Request(exchange.requestMethod, uri.path, headers, params, json, body).also { it.raw = raw }
        }

        private fun parseForm(text: String?, into: MutableMap<String, String>) {
            if (text.isNullOrEmpty()) return
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val eq = pair.indexOf('=')
                val key = if (eq < 0) pair else pair.substring(0, eq)
                val value = if (eq < 0) "" else pair.substring(eq + 1)
                into[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
            }
        }
    }
}

class Response(val status: Int, val contentType: String, val body: ByteArray, val location: String? = null) {
    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        fun json(value: Any?, status: Int = 200) =
            Response(status, "application/json; charset=utf-8", gson.toJson(value).toByteArray())

        fun text(text: String, type: String = "text/plain; charset=utf-8", status: Int = 200) =
            Response(status, type, text.toByteArray())

        fun status(status: Int) = Response(status, "text/plain", ByteArray(0))

        /** 302 to [to] (its Location header). */
        fun redirect(to: String) = Response(302, "text/plain", ByteArray(0), to)

        /** A plain solid PNG of [size] pixels square, its colour taken from [key] so images tell apart. */
        fun png(key: String, size: Int = 48): Response {
            val rgb = (key.hashCode() and 0x7f7f7f) or 0x404040
            val row = ByteArray(1 + size * 3)
            for (x in 0 until size) {
                row[1 + x * 3] = (rgb shr 16).toByte(); row[2 + x * 3] = (rgb shr 8).toByte(); row[3 + x * 3] = rgb.toByte()
            }
            val raw = ByteArray(row.size * size).also { for (y in 0 until size) row.copyInto(it, y * row.size) }
            val deflater = Deflater().apply { setInput(raw); finish() }
            val buffer = ByteArray(raw.size + 64)
            val packed = buffer.copyOf(deflater.deflate(buffer))
            val out = java.io.ByteArrayOutputStream()
            out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            val header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array()
            chunk(out, "IHDR", header); chunk(out, "IDAT", packed); chunk(out, "IEND", ByteArray(0))
            return Response(200, "image/png", out.toByteArray())
        }

        private fun chunk(out: java.io.ByteArrayOutputStream, type: String, data: ByteArray) {
            val typed = type.toByteArray() + data
            out.write(java.nio.ByteBuffer.allocate(4).putInt(data.size).array())
            out.write(typed)
            out.write(java.nio.ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
        }
    }
}
