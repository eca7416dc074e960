package o

import com.belsarel.R
import com.belsarel.service.storage.model.BankDataModel

/**
 * The user's cash-out bank accounts (opened from the wallet screen): the list (BankAccountFragment), and the add or edit
 * form (BankDataFragment) over it, which goes back to the list once saved.
 */
class ManageBankAccountActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.core_activity_default

    override fun initialize() {
        // On re-creation the FragmentManager has already restored the list (and any form over it).
        if (getCurrentFragment() == null) openFragment(BankAccountFragment())
    }

    /** The form for a new account, or for [bank]; [passcode] is the one the user just entered, sent with the request. */
    fun openForm(bank: BankDataModel? = null, passcode: String? = null) {
        supportFragmentManager.beginTransaction().replace(fragmentContainerId, BankDataFragment(bank, passcode))
            .addToBackStack(null).commit()
    }

    /** An account was edited from its dialog: the list loads again. */
    fun onBankChanged() {
        (getCurrentFragment() as? BankAccountFragment)?.onRefresh()
    }
}
