/*
 * Pairs a connection type code with whether the connection is up, as an immutable value compared
 * by its fields.
 */
package o

data class ConnectionState(val type: Int, val isConnected: Boolean) {
    companion object
}
