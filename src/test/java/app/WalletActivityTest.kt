package app

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.belsarel.R
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.Gem
import o.BaseFragmentActivity
import o.PreferenceCache
import o.PreferencesStore
import o.WalletPasscodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The wallet: the kept balance, the wallet QR of the signed-in user, and the passcode screen as the stored passcode state asks
// (its outcome is kept for the next tap).
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    @Before
    fun signedIn() {
        PreferencesStore.saveUserInfo(UserInfo(id = "7", username = "maria"))
        PreferenceCache().saveGem(Gem(totalGem = 1250.5, maximumFragment = 0.0, bonusGemRate = 0.0, widthdrawalFeeRate = 0.0, gemRate = 1.0, isWalletActivated = true))
    }

    @Test
    fun showsTheBalanceAndTheUsersQr() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        assertEquals("1,250.50 GEMs", activity.findViewById<TextView>(R.id.walletBalanceTextView).text.toString())

        activity.findViewById<TextView>(R.id.receiveGemsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(GemsReceiveDialog.TAG) as GemsReceiveDialog
        assertEquals("maria", dialog.requireView().findViewById<TextView>(R.id.nameTXT).text.toString())
    }

    @Test
    fun soldGemHistoryOpensTheCashOutHistory() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.soldGemHistoryButton).performClick()
        // The history itself stops at its attachBaseContext lookup (CashOutHistoryTest).
        assertEquals(EncashmentHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun passcodeIsSetUpFirstThenLocksOrUnlocksSending() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val passcode = activity.findViewById<TextView>(R.id.walletPasscodeButton)

        PreferenceCache().setHasPasscode(false)
        passcode.performClick()
        val setup = shadowOf(activity).nextStartedActivity
        assertEquals(WalletPasscodeActivity::class.java.name, setup.component!!.className)
        assertNull(setup.getStringExtra(BaseFragmentActivity.EXTRA_ACTION))

        PreferenceCache().setHasPasscode(true)
        PreferenceCache().setCanSendGem(false)
        passcode.performClick()
        val unlock = shadowOf(activity).nextStartedActivity
        assertEquals("UNLOCK", unlock.getStringExtra(BaseFragmentActivity.EXTRA_ACTION))

        // The screen's outcome is handed on: unlocked, sending is open and the next tap locks it.
        shadowOf(activity).receiveResult(unlock, 1, Intent().putExtra("can_send_gem", true))
        passcode.performClick()
        assertEquals("LOCK", shadowOf(activity).nextStartedActivity.getStringExtra(BaseFragmentActivity.EXTRA_ACTION))
    }
}
