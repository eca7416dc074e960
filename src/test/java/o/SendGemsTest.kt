package o

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.WalletActivity
import com.belsarel.R
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.Gem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

// Sending gems from the wallet: the send dialog refuses a name shorter than a username; a proper name is looked up in
// the wallet, which stops at the wallet data sources' hidden base URL. Its friend list (SelectUserActivity) stops at its start-up lookup;
// a friend picked there comes back to the dialog.
@RunWith(RobolectricTestRunner::class)
class SendGemsTest {

    @Before
    fun signedIn() {
        PreferencesStore.saveUserInfo(UserInfo(id = "7", username = "maria"))
        PreferenceCache().saveGem(Gem(totalGem = 100.0, maximumFragment = 0.0, bonusGemRate = 0.0, widthdrawalFeeRate = 0.0, gemRate = 1.0, isWalletActivated = true))
    }

    @Test
    fun sendDialogChecksTheNameThenLooksItUp() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.sendGemsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.findFragmentByTag(GemSendDialog.tag) as GemSendDialog).requireView()

        view.findViewById<EditText>(R.id.usernameET).setText("bob")
        view.findViewById<EditText>(R.id.amountET).setText("25")
        view.findViewById<TextView>(R.id.continueBTN).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Invalid username", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString())

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        view.findViewById<EditText>(R.id.usernameET).setText("jonas_r")
        val failure = runCatching { view.findViewById<TextView>(R.id.continueBTN).performClick() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null && stop.stackTrace.any { it.className.startsWith("com.belsarel.service.repository.wallet.Wallet") })
        LoadingDialog.dismiss()
    }

    @Test
    fun friendListOpensThePickerWhichStopsAtItsLookup() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.sendGemsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = (activity.supportFragmentManager.findFragmentByTag(GemSendDialog.tag) as GemSendDialog).requireView()
        view.findViewById<android.view.View>(R.id.friendBTN).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SelectUserActivity::class.java.name, intent.component!!.className)
        // A friend picked there comes back to the send dialog that asked (request 1008) as its recipient.
        shadowOf(activity).receiveResult(intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("user", com.belsarel.core_lib.model.User(id = 2, username = "jonas_r") as android.os.Parcelable))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("jonas_r", view.findViewById<EditText>(R.id.usernameET).text.toString())

        val stop = runCatching { Robolectric.buildActivity(SelectUserActivity::class.java, intent).setup() }.exceptionOrNull()
        assertTrue("$stop", generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
    }
}
