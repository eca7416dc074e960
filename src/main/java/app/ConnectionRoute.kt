/*
 * Holds one connection route (the address, the proxy and the resolved socket address) and gives it
 * value equality over all three fields, so equal routes compare and hash alike.
 */
package app

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

class ConnectionRoute(
    val address: Address,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress
) {
    /**
     * True only when the address carries an SSL socket factory and the proxy is of HTTP type; a
     * direct or SOCKS proxy always gives false.
     */
    fun requiresTunnel() = address.sslSocketFactory != null && proxy.type() === Proxy.Type.HTTP

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ConnectionRoute -> address == other.address && proxy == other.proxy && socketAddress == other.socketAddress
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Mixes all three fields that equals compares, so equal routes always give equal hashes.
        var result = 527 + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString() = "Route{$socketAddress}"
}
