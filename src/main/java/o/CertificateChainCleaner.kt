/*
 * Defines how a peer certificate chain is cleaned for a hostname.
 */
package o

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

abstract class CertificateChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        // Lets callers write CertificateChainCleaner[trustManager], and the current platform from
        // Platform.get() decides which cleaner is built.
        operator fun get(trustManager: X509TrustManager) = Platform.get().buildCertificateChainCleaner(trustManager)
    }
}
