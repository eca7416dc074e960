package core

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a network connection to play a stream over.
 */
object ConnectionChecker {
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
