package app

import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast
import com.belsarel.R
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.ActivateWalletData
import common.applySchedulers
import o.PreferenceCache

/**
 * Asks a user whose wallet is not active yet to activate it; the server activates it for this device,
 * the kept gem record then says so and the wallet opens. A refusal shows the server's message.
 */
object WalletActivationFlow {

    fun start(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.wallet_activation_message)
            .setPositiveButton(R.string.wallet_activation_activate) { _, _ -> activate(activity) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun activate(activity: Activity) {
        WalletRepository.newInstance().activateWallet(ActivateWalletData(o.DeviceInfo.getDevice()))
            .applySchedulers()
            .subscribe({ result ->
                if (result.isSuccessful()) {
                    with(PreferenceCache()) { saveGem(getGem().also { it.isWalletActivated = true }) }
                    Navigator.openWallet(activity)
                } else {
                    Toast.makeText(activity, result.data?.message ?: result.message, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                Toast.makeText(activity, error.message ?: activity.getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show()
            })
    }
}
