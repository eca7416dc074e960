package o

import android.os.Bundle
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.repository.bank.BankSettlementData
import com.belsarel.service.storage.model.BankDataModel
import o.Toaster.ToastType

/**
 * A tapped bank account's details in the account form, to change and save; a saved edit tells the list
 * ([onChanged]) and closes the dialog. The filters, rate, number and maximum amount come with the account from the list.
 */
class EditBankDialog : BaseDialogFragment() {

    private lateinit var bank: BankDataModel
    private var onChanged: () -> Unit = {}
    private val viewModel: EncashmentViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_manage_account

    override fun onViewReady(savedInstanceState: Bundle?) {
        if (!::bank.isInitialized) {
            dismiss()
            return
        }
        val view = requireView()
        view.findViewById<TextView>(R.id.bankNameTextView).text = bank.bankName
        view.findViewById<EditText>(R.id.bankAddressEditText).setText(bank.bankAddress)
        view.findViewById<EditText>(R.id.bankSwiftCodeEditText).setText(bank.bankSwiftcode)
        view.findViewById<EditText>(R.id.nameEditText).setText(bank.accountName)
        view.findViewById<EditText>(R.id.numberEditText).setText(bank.accountNumber)
        view.findViewById<EditText>(R.id.accountAddressEditText).setText(bank.accountAddress ?: "")
        view.findViewById<EditText>(R.id.contactEditText).setText(bank.contactNumber)
        view.findViewById<EditText>(R.id.emailEditText).setText(bank.emailAddress)
        view.findViewById<Switch>(R.id.primarySwitch).isChecked = bank.primary
        view.findViewById<TextView>(R.id.addTextView).setOnClickListener { save() }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it is EncashmentViewModel.State.EditBankState) {
                if (it.response.status == true) {
                    Toaster.show(requireContext(), it.response.message, ToastType.SUCCESS)
                    onChanged()
                    dismiss()
                } else {
                    Toaster.show(requireContext(), it.response.message ?: getString(R.string.error_something_went_wrong), ToastType.FAILED)
                }
            } else if (it is EncashmentViewModel.State.NetworkErrorState) {
                Toaster.show(requireContext(), getString(R.string.error_something_went_wrong_try_again), ToastType.FAILED)
            }
        }
    }

    private fun save() {
        val view = requireView()
        viewModel.editBankSettlementAccount(BankSettlementData(
            id = bank.id,
            recipientId = UserSession.getUserId(),
            bankName = bank.bankName,
            bankAddress = view.findViewById<EditText>(R.id.bankAddressEditText).text.toString(),
            bankSwiftCode = view.findViewById<EditText>(R.id.bankSwiftCodeEditText).text.toString(),
            accountName = view.findViewById<EditText>(R.id.nameEditText).text.toString(),
            accountNumber = view.findViewById<EditText>(R.id.numberEditText).text.toString(),
            accountAddress = view.findViewById<EditText>(R.id.accountAddressEditText).text.toString(),
            contactNumber = view.findViewById<EditText>(R.id.contactEditText).text.toString(),
            emailAddress = view.findViewById<EditText>(R.id.emailEditText).text.toString(),
            primary = view.findViewById<Switch>(R.id.primarySwitch).isChecked
        ))
    }

    companion object {
        val TAG: String = EditBankDialog::class.java.simpleName

        fun newInstance(
            bank: BankDataModel,
            bankNameFilter: String,
            accountNoFilter: String,
            rate: Double,
            no: Double,
            maxAmount: Double,
            onChanged: () -> Unit
        ) = EditBankDialog().also {
            it.bank = bank
            it.onChanged = onChanged
        }
    }
}
