/*
 * Implements OkHttp's SocketAdapter by handing TLS extension setup and protocol selection to an
 * adapter built by the given factory. matchesSocket asks the factory directly, while
 * configureTlsExtensions and getSelectedProtocol go through findSocketAdapter, which creates the
 * delegate under a lock and then reuses it. Until a socket the factory matches arrives, those two
 * calls do nothing and return null.
 */
package o

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

class DelegatingSocketAdapterFactory(private val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {

    private var socketAdapter: SocketAdapter? = null

    /**
     * Both of these use the interface defaults and never reach the delegate.
     */
    public override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = super.trustManager(sslSocketFactory)

    public override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = super.matchesSocketFactory(sslSocketFactory)

    public override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

    public override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        findSocketAdapter(sslSocket)
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    public override fun getSelectedProtocol(sslSocket: SSLSocket): String? = findSocketAdapter(sslSocket)?.getSelectedProtocol(sslSocket)

    /**
     * Support is reported unconditionally, and matching is decided per socket.
     */
    override fun isSupported(): Boolean = true

    // The delegate is created once, from the first socket the factory supports.
    private fun findSocketAdapter(socket: SSLSocket): SocketAdapter? = synchronized(this) {
        if (socketAdapter == null && socketAdapterFactory.matchesSocket(socket)) {
            socketAdapter = socketAdapterFactory.createSocketAdapter(socket)
        }

        socketAdapter
    }

    /**
     * Decides which sockets are handled and builds the delegate from the first one matched.
     */
    interface SocketAdapterFactory {
        fun matchesSocket(socket: SSLSocket): Boolean
        fun createSocketAdapter(socket: SSLSocket): SocketAdapter
    }
}
