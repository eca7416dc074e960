/*
 * Contract for platform-specific TLS socket handling. Implementations configure a socket for a
 * hostname and OkHttp protocol list, report support, and return a negotiation protocol string.
 * Factory support and trust manager lookup default to false and null.
 */
package o

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

interface TlsPlatform {
    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun isSupported(sslSocket: SSLSocket): Boolean

    fun isSupportedFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

    fun getSupportedNegotiationProtocol(sslSocket: SSLSocket): String?

    @Throws(IllegalAccessException::class)
    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    fun supportsNegotiation(): Boolean

}
