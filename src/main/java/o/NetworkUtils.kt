package o

import android.content.Context
import app.isNetworkAvailable

/**
 * The connectivity check under the names the screens call (NetworkUtils, NetworkUtil): app's
 * isNetworkAvailable, true when the active network reports validated internet access.
 */
object NetworkUtils {

    @JvmStatic
    fun isConnected(context: Context?): Boolean = context.isNetworkAvailable()

    @JvmStatic
    fun isOnline(context: Context?): Boolean = context.isNetworkAvailable()
}

typealias NetworkUtil = NetworkUtils
