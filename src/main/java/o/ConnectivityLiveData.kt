/*
 * Publishes network connectivity changes as ConnectionState values. It registers a
 * ConnectivityManager callback for cellular or Wi-Fi networks only while the LiveData has active
 * observers. setApplication must run before the first observer becomes active, because onActive
 * reads the lateinit fields set there. Callback events reach observers through postValue, which
 * may be called off the main thread.
 */
package o

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

object ConnectivityLiveData : LiveData<ConnectionState>() {

    private lateinit var application: Application
    private lateinit var cm: ConnectivityManager
    private lateinit var networkRequest: NetworkRequest

    /**
     * Starts false and is set true only by onLost or onUnavailable, so onAvailable posts CONNECTED
     * only after one of those has fired.
     */
    private var connected = false

    private val networkCallback =
        (object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                super.onLost(network)
                connected = true
                postValue(ConnectionState.CONNECTION_LOST)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                connected = true
                postValue(ConnectionState.DISCONNECTED)
            }

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // If both posts land before the main thread dispatches, LiveData delivers only the
                // latest one, so observers may see CONNECTED without CONNECTING.
                postValue(ConnectionState.CONNECTING)
                if (connected)
                    postValue(ConnectionState.CONNECTED)
            }
        })


    fun setApplication(application: Application) {
        ConnectivityLiveData.application = application
        networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
    }

    override fun onActive() {
        super.onActive()
        cm = application.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        cm.registerNetworkCallback(
            networkRequest,
            networkCallback
        )
    }

    override fun onInactive() {
        super.onInactive()
        // Relies on cm having been assigned by an earlier onActive.
        cm.unregisterNetworkCallback(
            networkCallback
        )
    }
}
