/*
 * Reports connectivity as LiveData while it has active observers. onActive registers a broadcast
 * receiver for connectivity changes, and onInactive removes it. Each broadcast is reduced to 0, 1
 * or 2 (none, mobile, Wi-Fi), mapped to a NetworkState, and posted to observers.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import androidx.lifecycle.LiveData

class NetworkStateLiveData(private val context: Context) :
    LiveData<NetworkState>() {

    /**
     * Registration and removal both use the application context, so the pair stays matched
     * whatever context was passed in.
     */
    override fun onActive() {
        super.onActive()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.applicationContext.registerReceiver(receiver, filter)
    }

    override fun onInactive() {
        super.onInactive()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. LiveData calls this only after onActive, which keeps the two paired.
        context.applicationContext.unregisterReceiver(receiver)
    }

    /**
     * Property initializers run during construction, so this exists before LiveData can call
     * onActive.
     */
    private val receiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

                val connectionState =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Wi-Fi is tested first, so a network with both transports counts as 2. A
                        // null manager, no active network or no capabilities gives 0.
                        cm
                            ?.getNetworkCapabilities(cm.activeNetwork)
                            ?.let {
                                when {
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                                    else -> 0
                                }
                            }
                            ?: 0
                    } else {
                        // Older releases read the active NetworkInfo type instead. A missing
                        // network, or any type other than Wi-Fi or mobile, gives 0.
                        val netInfo: NetworkInfo? = cm?.activeNetworkInfo
                        if (netInfo == null) {
                            0
                        } else if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                            2
                        } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                            1
                        } else {
                            0
                        }
                    }
                // connectionState is only ever 0, 1 or 2 here, so the else branch repeats the
                // disconnected state.
                val message =
                    when (connectionState) {
                        0 ->
                            // Not Connected
                            NetworkState(
                                10,
                                false,
                            )
                        1 ->
                            // Mobile Data Connected
                            NetworkState(
                                11,
                                true,
                            )
                        2 ->
                            // WiFi Connected
                            NetworkState(
                                12,
                                true,
                            )
                        else ->
                            NetworkState(
                                10,
                                false,
                            )
                    }

                // postValue hands the value to the main thread. If several posts arrive before it
                // is delivered, observers see only the last one.
                postValue(message)
            }
        }
}
