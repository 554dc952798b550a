/*
 * Runs the legacy ApiService against a JDK HttpServer on a free local port. Each request is
 * recorded as one line: method, path, body and certification header. The test points
 * DebugPreferences' test API at that server and builds the service with no base URL on the
 * Retrofit builder. It then checks that the wish group request is a POST to
 * /api/GetWishGroupByItems and that the fixed reply is parsed into the model.
 */
package net.sytador.common.data.remote.service

import android.app.Application
import android.content.Context
import app.keyword.PreferenceWatcher
import app.notice.PMNoticeHandler
import app.util3.LogPrinter
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import net.sytador.common.data.models.SytadorShoppingAppInformation
import net.sytador.common.data.models.wish.WishGroupByItemResponse
import net.sytador.common.data.preference.DebugPreferences
import net.sytador.common.utils.dependencyinversion.IApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resource.AppResourceProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The legacy ApiService against a server on this machine, set as the debug test API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServiceTest.TestApplication::class)
class ApiServiceTest {

    /** The application the services cast to IApplication: name, version and site settings. */
    class TestApplication : Application(), IApplication {
        override fun initialize(sytadorShoppingAppInformation: SytadorShoppingAppInformation) = Unit
        override fun getAppName() = "A002"
        override fun getAppConfig(): AppResourceProvider = object : AppResourceProvider {
            override fun getAppName() = "Shop"
            override fun getDeviceType() = "Android"
            override fun getAffiliateCd() = "AF"
            override fun getWebSiteUrl() = "http://localhost/"
            override fun getOrderDomain() = "http://localhost/"
            override fun getSiteSSLUri() = "http://localhost/"
        }
        override val context: Context get() = this
        /**
         * This version string comes back as the SytadorCertificationKey header value, as the last
         * assertion expects.
         */
        override val appVersion: String get() = "9.9.9"
    }

    private lateinit var server: HttpServer
    /**
     * Filled on the server's handler thread and read only after blockingGet has returned.
     */
    private val requests = mutableListOf<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, read back through server.address.port; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.bufferedReader().readText()
            requests += exchange.requestMethod + " " + exchange.requestURI.path + " " + body +
                " key=" + exchange.requestHeaders.getFirst("SytadorCertificationKey")
            // Every request gets the same answer, whatever its path or body: one group with id 7
            // named "Bags" under "d".
            val answer = """{"d":[{"group_id":7,"group_name":"Bags"}]}""".toByteArray()
            // The exact byte length is sent before the body is written, and closing the body ends
            // the exchange.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun wishGroupsArePostedToTheTestApiServerAndReadIntoTheModel() {
        val app = RuntimeEnvironment.getApplication()
        DebugPreferences.getInstance(app).setCurrentTestApi("http://localhost:${server.address.port}/api")
        // A LogPrinter made from a dynamic proxy whose calls all return null, so the service can
        // log without a real printer.
        val logs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LogPrinter::class.java)) { _, _, _ -> null } as LogPrinter
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // The Retrofit builder has no base URL, yet the request reaches the local server under
        // /api, so the address comes from the debug test API set above.
        val service = ApiService(retrofit, PreferenceWatcher(app.getSharedPreferences("watched", 0)), CompositeDisposable(),
            PMNoticeHandler(app), Gson(), logs, app)

        @Suppress("UNCHECKED_CAST")
        val response = (service.getWishGroupByItems(linkedMapOf("all_group_yn" to "Y")) as Single<WishGroupByItemResponse>).blockingGet()

        assertEquals(listOf("Bags"), response.data!!.map { it.groupName })
        assertEquals(1, requests.size)
        // The request map is posted as a JSON body; the message shows the recorded line when the
        // check fails.
        assertTrue(requests[0], requests[0].startsWith("POST /api/GetWishGroupByItems {\"all_group_yn\":\"Y\"}"))
        assertTrue(requests[0], requests[0].endsWith("key=9.9.9"))
    }
}
