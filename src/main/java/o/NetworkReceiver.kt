/*
 * On each broadcast, checks the device's active network and tells an optional listener whether it
 * is connected or disconnected.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkReceiver : BroadcastReceiver() {
    /**
     * Nullable, so each callback is skipped when no listener is set.
     */
    private var listener: NetworkListener? = null

    companion object

    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (!isConnected(context)) {
            listener?.onDisconnected()
            return
        }
        listener?.onConnected()
    }

    /**
     * Counts only cellular or Wi-Fi as connected: no active network, missing capabilities, or only
     * another transport such as Ethernet all give false.
     */
    private fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return networkCapabilities != null && (
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
    }
}
