package o

import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.storage.model.BankDataModel

/**
 * The sell summary (BankTransferDetailsActivity's transfer details): the gems sold, the currency and rate, the service fee
 * and what is received, and the settlement account the cash goes to (the user's primary account, else the first); Add
 * opens the bank form, Continue the confirmation (ExchangeToCashDialog), whose success closes the screen.
 */
class BankTransferDetailsFragment : BaseFragment() {
    private val viewModel: EncashmentViewModel by viewModels()
    private var amount = ""
    private var currency = "PHP"
    private var rate = 0.0
    private var serviceFee = 0.0
    private var conversion = 0.0
    private var bank: BankDataModel? = null

    fun setAmount(amount: String) { this.amount = amount }

    fun setCurrency(currency: String) { this.currency = currency }

    fun setRate(rate: Double) { this.rate = rate }

    fun setServiceFee(serviceFee: Double) { this.serviceFee = serviceFee }

    fun setConversion(conversion: Double) { this.conversion = conversion }

    override fun getLayoutId(): Int = R.layout.fragment_bank_transfer_details

    override fun onViewReady() {
        text(R.id.amountTXT).text = amount
        text(R.id.rateTXT).text = "$currency ${rate.format()}"
        text(R.id.serviceFeeTXT).text = "$currency ${serviceFee.format()}"
        text(R.id.conversionTXT).text = "$currency ${conversion.format()}"
        text(R.id.addBankBTN).onClick { (activity as BankTransferDetailsActivity).openBankData() }
        text(R.id.continueBTN).onClick { confirm() }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it is EncashmentViewModel.State.BankSettlementListState) {
                bank = it.response.data?.let { banks -> banks.firstOrNull { bank -> bank.primary } ?: banks.firstOrNull() }
                text(R.id.bankTXT).text = bank?.let { bank -> "${bank.bankName} ${bank.accountNumber}" }
            }
        }
        viewModel.fetchBankSettlementAccounts()
    }

    private fun confirm() {
        val bank = bank ?: return ToastMessage.show(requireContext(), getString(R.string.wallet_select_bank_title), ToastMessage.Type.FAILED)
        ExchangeToCashDialog.newInstance(bank, amount, currency, rate, serviceFee, conversion) {
            (activity as BankTransferDetailsActivity).finishWithSuccess()
        }.show(childFragmentManager, ExchangeToCashDialog.tag())
    }

    private fun text(id: Int): TextView = requireView().findViewById(id)
}
