package app

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

/**
 * Handles ALPN for Bouncy Castle JSSE sockets.
 */
class BouncyCastleSocketAdapter : SocketAdapter {
  companion object {
    val factory: SocketAdapters.Factory = object : SocketAdapters.Factory {

      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // The factory also requires Bouncy Castle support, while matchesSocket below checks only
        // the socket type.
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
    val bcSocket = sslSocket as BCSSLSocket
    val protocol = bcSocket.applicationProtocol
    // An empty negotiated protocol is reported as null, the same as no protocol.
    return if (protocol.isNullOrEmpty()) null else protocol
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<out Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      // The parameters are read, given the protocol names, and assigned back to the socket, so
      // their other settings are kept.
      val sslParameters = bcSocket.parameters
      sslParameters.applicationProtocols = Platform.protocolNames(protocols).toTypedArray()
      bcSocket.parameters = sslParameters
    }
  }
}
