package app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import com.mukesh.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

// The wallet passcode asked before gems move: an empty entry is refused before any call, and closing the dialog sends nothing.
@RunWith(RobolectricTestRunner::class)
class PassCodeDialogTest {

    private fun open(sent: MutableList<String>): Pair<FragmentActivity, PassCodeDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The device is online: its active network reports validated internet access.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val dialog = PassCodeDialog.newInstance { sent += it }
        dialog.show(activity.supportFragmentManager, PassCodeDialog.tag)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    @Test
    fun emptyPasscodeIsRefusedAndTheDialogStays() {
        val sent = mutableListOf<String>()
        val (activity, dialog) = open(sent)
        val view = dialog.requireView()
        assertEquals(activity.getString(R.string.passcode_description_send_gem), view.findViewById<TextView>(R.id.descriptionTextView).text.toString())

        view.findViewById<TextView>(R.id.continueBTN).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message)
        assertEquals("The passcode is invalid.", toast.text.toString())
        assertEquals(emptyList<String>(), sent)
        assertEquals(listOf(dialog), activity.supportFragmentManager.fragments)
    }

    @Test
    fun closingClearsTheEntryAndSendsNothing() {
        val sent = mutableListOf<String>()
        val (activity, dialog) = open(sent)
        val pin = dialog.requireView().findViewById<OtpView>(R.id.pinView)
        pin.setText("1234")
        dialog.requireView().findViewById<android.widget.ImageView>(R.id.exitBTN).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", pin.text.toString())
        assertEquals(emptyList<String>(), sent)
        assertNull(activity.supportFragmentManager.findFragmentByTag(PassCodeDialog.tag))
    }
}
