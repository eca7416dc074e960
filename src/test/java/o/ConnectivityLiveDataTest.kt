package o

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Looper
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

// The connection states: a network coming up is CONNECTING, and CONNECTED only once it comes back after a loss.
@RunWith(RobolectricTestRunner::class)
class ConnectivityLiveDataTest {

    @Test
    fun connectedOnlyAfterALoss() {
        val app = RuntimeEnvironment.getApplication()
        ConnectivityLiveData.setApplication(app)
        val seen = mutableListOf<ConnectionState>()
        val observer = Observer<ConnectionState> { seen.add(it) }
        ConnectivityLiveData.observeForever(observer)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = shadowOf(cm).networkCallbacks.single()
        val network: Network = ShadowNetwork.newInstance(1)

        callback.onAvailable(network)
        shadowOf(Looper.getMainLooper()).idle()
        callback.onLost(network)
        shadowOf(Looper.getMainLooper()).idle()
        callback.onAvailable(network)
        shadowOf(Looper.getMainLooper()).idle()
        ConnectivityLiveData.removeObserver(observer)

        assertEquals(listOf(ConnectionState.CONNECTING, ConnectionState.CONNECTION_LOST, ConnectionState.CONNECTED), seen)
        assertEquals(0, shadowOf(cm).networkCallbacks.size)
    }
}
