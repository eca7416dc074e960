package o

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.standin.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The settings' Address book lists the addresses (its first commit shows six placeholder rows) and marks the first as the primary one.
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    private val server = StandInServer.start()

    @Before
    fun bindService() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BackgroundService::class.java),
            Robolectric.setupService(BackgroundService::class.java).onBind(null))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theAddressBookMarksTheFirstAddress() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.addressBTN).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.addressBookRV)
        assertEquals(6, list.adapter!!.itemCount)
        fun selector(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.selectorCON).visibility
        assertEquals(View.VISIBLE, selector(0))
        assertEquals(View.GONE, selector(1))
    }
}
