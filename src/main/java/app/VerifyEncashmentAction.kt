/*
 * Starts encashment verification for a transaction history entry. It builds EncashmentData from
 * the entry's reference id, shows the loading dialog in the transaction dialog's context, then
 * asks the encashment view model to verify.
 */
package app

import com.belsarel.service.repository.bank.EncashmentData
import com.belsarel.service.storage.model.TransactionHistoryDataModel

internal class VerifyEncashmentAction(
  private val model: TransactionHistoryDataModel,
  private val dialog: TransactionDialog,
  private val activity: WalletActivity
) : () -> Unit {
  public override fun invoke() {
    run()
  }

  public fun run() {
    // A null referenceId leaves encashmentId null.
    val data = EncashmentData().apply { this.encashmentId = model.referenceId?.toLong() }
    LoadingDialog.show(dialog.context, "Verifying...", false)
    // The loading state is set before the request is sent, so it is already active when a result
    // arrives.
    LoadingDialog.setLoading(true)
    WalletActivity.getEncashmentViewModel(activity).verifyEncashment(data)
  }
}
