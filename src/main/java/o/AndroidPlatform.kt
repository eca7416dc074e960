/*
 * Routes TLS work on Android 10 and newer to a list of socket adapters. The list is built once, in
 * a fixed order, and keeps only the adapters that report support. Each TLS call then goes to the
 * first adapter that claims the socket or factory. Cleartext checks use Android's network security
 * policy, and chain cleaning uses an Android cleaner or the base fallback.
 */
package o

import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {
    /**
     * Order matters here: when two adapters match the same socket, the earlier one handles it.
     * Unsupported adapters are dropped once at construction and are not rechecked on each call.
     */
    private val executors = listOf(
            AndroidSocketAdapter.buildIfSupported(),
            DeferredSocketAdapter(PlayProviderSocketAdapter.factory),
            DeferredSocketAdapter(ConscryptSocketAdapter.factory),
            DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    ).filter { it.isSupported() }

    @Throws(IllegalAccessException::class)
    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        // Returns null when no adapter matches the factory.
        return executors.firstOrNull { it.matchesSocketFactory(sslSocketFactory) }?.trustManager(sslSocketFactory)
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // With no matching adapter, this does nothing and the socket is left unconfigured.
        executors.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return executors.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // Falls back to the default cleaner when the Android one cannot be built
        return AndroidCertificateChainCleaner.buildIfSupported(trustManager).let {
            it ?: return super.buildCertificateChainCleaner(trustManager)
        }
    }

    companion object {
        // Only available on Android 10 (API 29) and newer
        private val supported = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

        val isSupported: Boolean
            get() = supported

        fun buildIfSupported(): Platform? = if (isSupported) AndroidPlatform() else null
    }
}
