/*
 * A ProxySelector that sends every non-null URI over a direct connection and rejects a null URI.
 */
package o

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object NoProxySelector : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> =
        if (uri == null)
            throw IllegalArgumentException("uri must not be null")
        else
            listOf(Proxy.NO_PROXY)

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
    }
}
