/*
 * Lets OkHttp's platform layer set and read ALPN on BouncyCastle JSSE sockets. The companion
 * factory accepts a socket only when the BouncyCastle platform is supported and the socket is a
 * BCSSLSocket, and then creates an adapter. configureTlsExtensions writes the ALPN names into the
 * socket's parameters before the handshake, and getSelectedProtocol reads the negotiated name back
 * afterwards.
 */
package app

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
  companion object {
    val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {

      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        return BouncyCastleSocketAdapter()
      }
    }
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return sslSocket is BCSSLSocket
  }

  override fun isSupported(): Boolean {
    return BouncyCastlePlatform.isSupported
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // The cast throws ClassCastException for any other socket type, so callers must have matched
    // the socket first.
    val bcSocket = sslSocket as BCSSLSocket
    val protocol = bcSocket.applicationProtocol
    // An empty name is mapped to null, so "nothing negotiated" always reads as null.
    return if (protocol.isNullOrEmpty()) null else protocol
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<out Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      // The names are set on the parameters object, which is then assigned back so the socket
      // applies it.
      val sslParameters = bcSocket.parameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      bcSocket.parameters = sslParameters
    }
  }
}
