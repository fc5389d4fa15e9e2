/*
 * Installs a default ProxySelector for the JVM. Loopback hosts connect directly, and every other
 * host is routed to an HTTP proxy on a loopback port where nothing listens, so such connections
 * are refused instead of reaching the network.
 */
package standin

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

/**
 * Keeps the app's outside services on the machine: the SDKs that call their own fixed hosts
 * (OneSignal's `api.onesignal.com` parameters request, for one) are sent to a proxy port on
 * 127.0.0.1 that nobody listens on, so their requests fail at once and nothing leaves the machine.
 * Requests to 127.0.0.1 and localhost (the backend stand-in) go direct.
 */
object NoOutsideHosts {
    /**
     * Port 0 lets the OS pick a free port, and closing the socket at once leaves that port
     * unbound.
     */
    private val closedPort: Int = ServerSocket(0).use { it.localPort }

    fun install() {
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                // URIs without a host also go direct.
                val host = uri.host ?: return listOf(Proxy.NO_PROXY)
                if (host == "127.0.0.1" || host == "localhost") return listOf(Proxy.NO_PROXY)
                return listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closedPort)))
            }

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
    }
}
