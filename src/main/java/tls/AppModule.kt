/*
 * The two entry points work independently. initialize acts only on old devices. The factory wraps
 * a TLSv1.2 context's socket factory so that every socket it opens, through any createSocket
 * overload, passes through tls12 before it is returned.
 */
package tls

import android.content.Context
import android.os.Build
import com.google.android.gms.security.ProviderInstaller
import logging.Logger
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * TLS support of the messaging SDK's REST client on old devices (API 25 and older): the security
 * provider is brought up to date through Google Play services, and a socket factory turns on
 * TLS 1.2 for the retry after a certificate path failure.
 */
object AppModule {

    @JvmStatic
    fun initialize(context: Context) {
        // N_MR1 is API 25, so API 26 and later return without calling Play services.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) return
        // A failure such as unavailable Play services is logged, not thrown, so startup continues
        // with the existing provider.
        try {
            ProviderInstaller.installIfNeeded(context)
        } catch (e: Exception) {
            Logger.warn(e, "Security provider not updated")
        }
    }

    @JvmStatic
    fun createSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLSv1.2")
        // Null key managers, trust managers and random source make the context use the platform
        // defaults.
        sslContext.init(null, null, null)
        return Tls12SocketFactory(sslContext.socketFactory)
    }

    private class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
        override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
        override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
        override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket = tls12(delegate.createSocket(s, host, port, autoClose))
        override fun createSocket(host: String, port: Int): Socket = tls12(delegate.createSocket(host, port))
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket = tls12(delegate.createSocket(host, port, localHost, localPort))
        override fun createSocket(host: InetAddress, port: Int): Socket = tls12(delegate.createSocket(host, port))
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket = tls12(delegate.createSocket(address, port, localAddress, localPort))

        /**
         * A socket that is not an SSLSocket is returned unchanged. An SSLSocket gets TLSv1.2 as
         * its only enabled protocol.
         */
        private fun tls12(socket: Socket): Socket {
            (socket as? SSLSocket)?.enabledProtocols = arrayOf("TLSv1.2")
            return socket
        }
    }
}
