// Part of the shop's server stand-in (see ShopServer): the routes the web screens call.
package shopserver.routes

import shopserver.Request
import shopserver.Response
import shopserver.Router
import shopserver.Routes
import shopserver.ShopServer
import java.io.ByteArrayInputStream
import java.util.Collections
import javax.imageio.ImageIO

object WebRoutes : Routes {
    /** The API path that the debug screens put behind a state-server mock user ("/users/<user>"). */
    private const val API_PATH = "/Front.Mobile.ShoppingApiService/ShoppingApp.qapi"

    /** A file the upload service stored: its name, bytes and the query the app sent with it. */
    class Upload(val name: String, val bytes: ByteArray, val params: Map<String, String>)

    /** The files uploaded in this run, in order (a review's images and videos). */
    val uploads: MutableList<Upload> = Collections.synchronizedList(mutableListOf())

    /** The paths the state-server mock was asked for in this run, as sent. */
    val mockRequests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The long addresses shortened in this run: the short address "/s/<n>" leads to the n-th. */
    private val shortened: MutableList<String> = Collections.synchronizedList(mutableListOf())

    override fun register(r: Router) {
        uploads.clear()
        mockRequests.clear()
        // The upload service (ApiService.uploadImage, base "uploadServerBase" + "Upload.aspx"): stores the
        // multipart "file" part and answers "result=OK&path=..." as the review page's callback reads it.
        r.post("/FileUpload/Upload.aspx") { upload(it) }
        r.get("/FileUpload/files/{no}") { req ->
            val file = req.param("no")?.toIntOrNull()?.let { uploads.getOrNull(it - 1) }
            if (file == null) Response.status(404) else Response(200, "application/octet-stream", file.bytes)
        }
        // The state-server mock: a mock user's API calls are the API's calls ("/api/...") for the run.
        r.any("/users/*") { req ->
            mockRequests += req.path
            val tail = req.path.removePrefix("/users/").substringAfter('/', "")
            if (!tail.startsWith(API_PATH.drop(1))) return@any Response.status(404)
            val forwarded = Request(req.method, "/api" + tail.removePrefix(API_PATH.drop(1)), req.headers, req.params, req.json, req.body)
            r.route(forwarded)
        }
        // The share's short address (ApiService.getShareShortUrl2: url, sns_cd, title, ...; the share dialog, the wish
        // list's and the move screen's share): "d" holds ShortData as a JSON string, as getShareShortUrl2 parses it.
        r.post("/api/GetShareShortUrl2") { req ->
            val url = req.param("url")?.takeIf { it.isNotBlank() } ?: return@post Response.status(400)
            val no = synchronized(shortened) { shortened.indexOf(url).takeIf { it >= 0 } ?: shortened.size.also { shortened += url } } + 1
            Response.json(mapOf("d" to Response.gson.toJson(mapOf("short_url" to "${ShopServer.base}/s/$no",
                "available_curator_register" to "N", "affiliate_contract_cd" to ""))))
        }
        // A short address leads to its long one.
        r.get("/s/{no}") { req ->
            req.param("no")?.toIntOrNull()?.let { shortened.getOrNull(it - 1) }?.let { Response.redirect(it) } ?: Response.status(404)
        }
    }

    private fun upload(req: Request): Response {
        val type = req.headers["content-type"].orEmpty()
        val boundary = type.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return Response.text("result=FAIL&message=no+multipart+body")
        // ISO-8859-1 keeps one char per byte, so the file part's bytes come back unchanged.
        val text = String(req.raw, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { it.contains("name=\"file\"") }
            ?: return Response.text("result=FAIL&message=no+file")
        val head = part.substringBefore("\r\n\r\n")
        val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
        val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val no = synchronized(uploads) { uploads += Upload(name, bytes, req.params); uploads.size }
        val image = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()
        val path = "/FileUpload/files/$no"
        val fields = linkedMapOf(
            "result" to "OK", "path" to path, "conv_file_size" to bytes.size.toString(),
            "conv_width" to (image?.width ?: 0).toString(), "conv_height" to (image?.height ?: 0).toString(),
            "src_file_name" to name, "src_file_full_path" to ShopServer.base + path, "log_no" to no.toString(),
        )
        return Response.text(fields.entries.joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") })
    }
}
