package o

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// The wallet gate: a user whose wallet is not activated is refused and asked to activate it.
@RunWith(RobolectricTestRunner::class)
class WalletGateTest {

    @Test
    fun anInactiveWalletIsRefusedAndOffersActivation() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertFalse(WalletGate().check(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.wallet_activation_message), prompt.message.toString())
    }
}
