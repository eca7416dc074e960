package app

import android.content.Intent
import android.widget.TextView
import androidx.activity.viewModels
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.core_lib.model.User
import o.BaseFragmentActivity
import o.GemSendDialog
import o.PreferenceCache
import o.UserSession
import o.WalletPasscodeActivity
import java.util.Locale

/**
 * The wallet, opened by the main screen's wallet button (Navigator.openWallet): the gem balance kept from the last
 * refresh, and the ways on: its activities (the buy-gem history), sending gems to a user, selling gems and the sold gem (cash-out) history,
 * the bank accounts, the saved cards, receiving gems by the wallet QR
 * and the passcode that guards sending gems (set it up, or lock or unlock sending with it).
 */
class WalletActivity : BaseActivity() {

    /** The cash-outs' model, for a cancel the wallet home's confirm runs (app.VerifyEncashmentAction); made on first use. */
    private val encashmentViewModel by viewModels<EncashmentViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_wallet

    override fun onViewReady() {
        setTitle(R.string.wallet_title)
        val gem = PreferenceCache().getGem()
        findViewById<TextView>(R.id.walletBalanceTextView).text =
            String.format(Locale.US, "%,.2f %s", gem.totalGem ?: 0.0, getString(R.string.wallet_gems_label))
        findViewById<TextView>(R.id.walletActivitiesButton).setOnClick {
            WalletActivitiesActivity.start(this)
        }
        findViewById<TextView>(R.id.sendGemsButton).setOnClick {
            GemSendDialog.newInstance().show(supportFragmentManager, GemSendDialog.tag)
        }
        findViewById<TextView>(R.id.sellGemsButton).setOnClick {
            startActivity(Intent(this, o.ExchangeToCashActivity::class.java))
        }
        findViewById<TextView>(R.id.soldGemHistoryButton).setOnClick {
            startActivity(Intent(this, EncashmentHistoryActivity::class.java))
        }
        findViewById<TextView>(R.id.bankAccountsButton).setOnClick {
            startActivity(Intent(this, o.ManageBankAccountActivity::class.java))
        }
        findViewById<TextView>(R.id.cardsButton).setOnClick {
            o.CardPicker.open(this, o.AddMenu.Type.ALL_CARD.name)
        }
        findViewById<TextView>(R.id.receiveGemsButton).setOnClick {
            GemsReceiveDialog.show(supportFragmentManager, signedInUser())
        }
        findViewById<TextView>(R.id.walletPasscodeButton).setOnClick {
            startActivityForResult(Intent(this, WalletPasscodeActivity::class.java).putExtra(BaseFragmentActivity.EXTRA_ACTION, passcodeAction()), PASSCODE_REQUEST)
        }
    }

    /** The passcode screen's outcome (result 1 carries can_send_gem, 2 has_pass_code), kept where the wallet role refresh keeps it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PASSCODE_REQUEST || data == null) return
        when (resultCode) {
            1 -> PreferenceCache().setCanSendGem(data.getBooleanExtra("can_send_gem", false))
            2 -> PreferenceCache().setHasPasscode(data.getBooleanExtra("has_pass_code", false))
        }
    }

    /** The signed-in user as the log-in stored them (their wallet QR carries the id). */
    private fun signedInUser(): User {
        val info = UserSession().userInfo()
        return User(id = info?.id?.toLongOrNull() ?: 0L, username = info?.username, fullName = info?.fullName, profilePictureUrl = info?.profilePicture)
    }

    /** No passcode yet: set one up; otherwise lock sending gems while it is open, or unlock it. */
    private fun passcodeAction(): String? {
        val cache = PreferenceCache()
        return when {
            !cache.hasPasscode() -> null
            cache.canSendGem() -> WalletPasscodeActivity.Action.LOCK.name
            else -> WalletPasscodeActivity.Action.UNLOCK.name
        }
    }

    companion object {
        private const val PASSCODE_REQUEST = 41

        /** The home's cash-out model, as its lambdas read it. */
        fun getEncashmentViewModel(activity: WalletActivity): EncashmentViewModel = activity.encashmentViewModel
    }
}
