/*
 * Screen for adding a new bank settlement account, or for editing the one passed in as bank.
 * initViews fills the fields, subscribes to the view model's state, and wires up the submit and
 * bank-picker clicks; the picker reports back through onBankSelected. submit validates the form,
 * shows a loading dialog and calls the add or edit method on EncashmentViewModel. handleResult
 * then dismisses that dialog and either closes the screen or shows a failure toast. Whether bank
 * is null decides the title, the loading label and which view model call is made.
 */
package o

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.SelectBankDialog
import app.loadCountryFlag
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.repository.bank.BankData
import com.belsarel.service.repository.bank.BankSettlementData
import com.belsarel.service.storage.model.BankDataModel
import de.hdodenhof.circleimageview.CircleImageView
import o.Toaster.ToastType

/**
 * A null bank means add mode; a non-null bank means edit mode, and its id goes into the update
 * request. passcode is copied unchanged into each request's stringPasscode.
 */
class BankDataFragment(private val bank: BankDataModel? = null, private val passcode: String? = null) : BaseFragment(),
    SelectBankDialog.BankSelectListener {

    /**
     * The cast happens on first use, so the fragment must be hosted by a BaseActivity or that
     * first access throws ClassCastException.
     */
    private val baseActivity: BaseActivity by lazy {
        requireContext() as BaseActivity
    }

    /**
     * Scoped to this fragment, so each fragment instance gets its own view model and only this
     * screen observes its state.
     */
    private val viewModel: EncashmentViewModel by lazy {
        ViewModelProvider(this).get(EncashmentViewModel::class.java)
    }

    override fun getLayoutResId() = R.layout.fragment_manage_account

    override fun initViews() {
        populateFields()
        observeResult()
        requireView().findViewById<TextView>(R.id.addTextView).onClick {
            submit()
        }
        // The dialog gets this fragment as its BankSelectListener, so the user's choice arrives in
        // onBankSelected.
        requireView().findViewById<TextView>(R.id.bankNameTextView).onClick {
            SelectBankDialog.create(this).show(childFragmentManager, SelectBankDialog::class.java.name)
        }
        requireView().findViewById<CircleImageView>(R.id.countryFlagImageView).loadCountryFlag()
    }

    /**
     * In edit mode the stored values are copied into the inputs; a null accountAddress is shown as
     * empty text rather than passed to setText.
     */
    private fun populateFields() {
        if (bank != null) {
            baseActivity.setTitle(getString(R.string.wallet_edit_bank_account_title))
            requireView().findViewById<TextView>(R.id.bankNameTextView).text = bank.bankName
            requireView().findViewById<EditText>(R.id.bankAddressEditText).setText(bank.bankAddress)
            requireView().findViewById<EditText>(R.id.bankSwiftCodeEditText).setText(bank.bankSwiftcode)
            requireView().findViewById<EditText>(R.id.nameEditText).setText(bank.accountName)
            requireView().findViewById<EditText>(R.id.numberEditText).setText(bank.accountNumber)
            requireView().findViewById<EditText>(R.id.accountAddressEditText).setText(bank.accountAddress ?: "")
            requireView().findViewById<EditText>(R.id.contactEditText).setText(bank.contactNumber)
            requireView().findViewById<EditText>(R.id.emailEditText).setText(bank.emailAddress)
        } else {
            baseActivity.setTitle(getString(R.string.wallet_add_bank_account_title))
        }
    }

    private fun observeResult() {
        // Bound to viewLifecycleOwner so that updates stop once the view is destroyed and never
        // touch a dead view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            handleResult(it)
        })
    }

    /**
     * The loading dialog is dismissed first for every state, including states not matched below,
     * which are otherwise ignored. status is compared with true, so a null status counts as a
     * failure.
     */
    private fun handleResult(api: EncashmentViewModel.State) {
        Loading.dismiss()
        if (api is EncashmentViewModel.State.AddBankSettlementState) {
            if (api.response.status == true) {
                // On success the screen is closed through back navigation and the server's message
                // is shown as a success toast.
                baseActivity.onBackPressed()
                Toaster.show(requireContext(), api.response.message, ToastType.SUCCESS)
            } else {
                Toaster.show(requireContext(), api.response.message, ToastType.FAILED)
            }
        } else if (api is EncashmentViewModel.State.EditBankState) {
            if (api.response.status == true) {
                baseActivity.onBackPressed()
                Toaster.show(requireContext(), api.response.message, ToastType.SUCCESS)
            } else {
                // Edit failures fall back to a generic message when the server sends no message.
                Toaster.show(requireContext(), api.response.message ?: getString(R.string.error_something_went_wrong), ToastType.FAILED)
            }
        } else if (api is EncashmentViewModel.State.NetworkErrorState) {
            // Network errors are logged with their detail, but the user only sees a generic retry
            // message.
            Logger.e(TAG, "error ${api.message}")
            Toaster.show(
                requireContext(),
                getString(R.string.error_something_went_wrong_try_again),
                ToastType.FAILED
            )
        }
    }

    /**
     * Reads every input and builds the request, then runs the checks in field order. The first
     * failing check shows its own error toast and returns, so nothing is sent. The connectivity
     * check runs only after all the field checks pass.
     */
    private fun submit() {
        // When "Others" is picked, the bank name is taken from the free-text field
        val bankName = if ("Others".equals(requireView().findViewById<TextView>(R.id.bankNameTextView).text.toString(), ignoreCase = true))
            requireView().findViewById<EditText>(R.id.otherBankEditText).text.toString() else
            requireView().findViewById<TextView>(R.id.bankNameTextView).text.toString()
        val bankAddress = requireView().findViewById<EditText>(R.id.bankAddressEditText).text.toString()
        val swiftCode = requireView().findViewById<EditText>(R.id.bankSwiftCodeEditText).text.toString()
        val accountName = requireView().findViewById<EditText>(R.id.nameEditText).text.toString()
        val accountNumber = requireView().findViewById<EditText>(R.id.numberEditText).text.toString()
        val accountAddress = requireView().findViewById<EditText>(R.id.accountAddressEditText).text.toString()
        val contactNumber = requireView().findViewById<EditText>(R.id.contactEditText).text.toString()
        val email = requireView().findViewById<EditText>(R.id.emailEditText).text.toString()
        val primary = requireView().findViewById<Switch>(R.id.primarySwitch).isChecked

        // Built before validation and thrown away if any check below fails. recipientId comes from
        // the current session, not from the form.
        val bankData = BankSettlementData().apply {
            recipientId = UserSession.getUserId()
            this.bankName = bankName
            this.bankAddress = bankAddress
            bankSwiftCode = swiftCode
            this.accountName = accountName
            this.accountNumber = accountNumber
            this.contactNumber = contactNumber
            this.primary = primary
            emailAddress = email
            this.accountAddress = accountAddress
            stringPasscode = passcode
        }

        if (bankName.isEmpty()) {
            Toaster.show(requireContext(), getString(R.string.wallet_bank_name_required_error), ToastType.FAILED)
            return
        }
        if (bankAddress.isEmpty()) {
            Toaster.show(requireContext(), getString(R.string.wallet_bank_address_required_error), ToastType.FAILED)
            return
        }
        if (swiftCode.isEmpty()) {
            Toaster.show(requireContext(), getString(R.string.wallet_bank_swiftcode_required_error), ToastType.FAILED)
            return
        }
        if (accountName.isEmpty()) {
            Toaster.show(requireContext(), getString(R.string.wallet_account_name_required_error), ToastType.FAILED)
            return
        }
        if (accountNumber.isEmpty()) {
            Toaster.show(requireContext(), getString(R.string.wallet_account_number_required_error), ToastType.FAILED)
            return
        }
        if (contactNumber.isEmpty()) {
            Toaster.show(requireContext(), getString(R.string.wallet_contact_number_required_error), ToastType.FAILED)
            return
        }
        // Only the length is checked: "012345678" (9 characters) is rejected, while any entry of
        // 10 or more characters passes.
        if (contactNumber.length < 10) {
            Toaster.show(requireContext(), getString(R.string.wallet_contact_number_invalid_error), ToastType.FAILED)
            return
        }
        if (email.isEmpty()) {
            Toaster.show(requireContext(), getString(R.string.wallet_email_required_error), ToastType.FAILED)
            return
        }
        if (!NetworkUtils.isConnected(context)) {
            Toaster.show(
                requireContext(),
                getString(R.string.error_no_internet_connection), ToastType.FAILED
            )
            return
        }

        // In edit mode the existing id goes into the request, and a null id is sent as 0. The
        // loading dialog is made cancelable right after it is shown in both branches.
        if (bank != null) {
            bankData.id = bank.id ?: 0L
            Loading.show(requireContext(), getString(R.string.loading_editing_label), false)
            Loading.setCancelable(true)
            viewModel.editBankSettlementAccount(bankData)
        } else {
            Loading.show(requireContext(), getString(R.string.loading_adding_label), false)
            Loading.setCancelable(true)
            viewModel.addBankSettlementAccount(bankData)
        }
    }

    /**
     * Shows the chosen name and reveals the free-text field only when the name is Others in any
     * letter case. submit uses the same test to decide whether to send the typed name instead.
     */
    override fun onBankSelected(bank: BankData) {
        requireView().findViewById<TextView>(R.id.bankNameTextView).text = bank.name
        requireView().findViewById<EditText>(R.id.otherBankEditText).visibility =
            if ("Others".equals(bank.name, ignoreCase = true)) View.VISIBLE else View.GONE
        requireView().findViewById<EditText>(R.id.otherBankEditText).visibility =
            if ("Others".equals(bank.name, ignoreCase = true)) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Log tag used when reporting network errors in handleResult.
         */
        private val TAG = BankDataFragment::class.simpleName.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
