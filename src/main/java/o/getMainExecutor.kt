package o

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * OkHttp's SocketAdapter (its Android platform's TLS hooks) under the name o.DelegatingSocketAdapterFactory uses:
 * by default it knows no trust manager and matches no socket factory.
 */
interface getMainExecutor {
    fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

    fun isSupported(sslSocket: SSLSocket): Boolean

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<`RemoteInput$Builder`>)

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun supportsTlsExtensions(): Boolean
}

/** OkHttp's Protocol under the name the socket adapters here use. */
typealias `RemoteInput$Builder` = okhttp3.Protocol
