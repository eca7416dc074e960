/*
 * Collects a recipient username and a gem amount, verifies the recipient with the server, then
 * hands off to GemSendConfirmationDialog. Pressing Continue runs sendGem; if no recipient is
 * verified yet, verifyUsername calls validateUser, and the state observer repeats the amount,
 * balance and own-account checks before showConfirmDialog. targetUser is the shared recipient
 * state: newInstance, onActivityResult or the server response set it, and any edit of the username
 * clears it. The sent flag records that confirmation was reached, so onDismiss leaves the host
 * activity open.
 */
package o

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import app.loadCountryFlag
import com.belsarel.R
import com.belsarel.core_lib.model.Gem
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.dialog_gem_send.*

/**
 * Dialog for sending gems to another user.
 */
class GemSendDialog : BaseDialog() {

    // Its state LiveData drives observeViewModel, and onDestroyView resets it to null.
    private val viewModel: WalletViewModel by viewModels()
    // Read once on first access; gemDisplay and totalGem come from this one snapshot for the
    // dialog's lifetime.
    private val gem: Gem by lazy { GemStore().getGem() }
    // A second GemStore instance, used here only to log canSendGem.
    private val gemInfo: GemStore by lazy { GemStore() }
    // Set true only in showConfirmDialog and read in onDismiss.
    private var sent: Boolean = false
    // When false, the username field is disabled and the friend-list and scan buttons do nothing.
    private var enabled: Boolean = true
    private var confirmListener: GemSendConfirmationDialog.Callback? = null
    // Non-null means a recipient counts as verified; a null value forces a server check on
    // Continue.
    private var targetUser: User? = null
    private var message: String? = null

    override fun onViewReady(savedInstanceState: Bundle?) {
        isCancelable = false
        bindUserInfo()
        countryImageView.loadCountryFlag()
        usernameET.isEnabled = enabled
        // Any edit drops the verified recipient, so Continue checks the new text again.
        // bindUserInfo fills the field before this listener is attached, so a preset user
        // survives.
        usernameET.afterTextChanged { targetUser = null }
        amountET.afterTextChanged {
            amountHintTXT.visibility =
                if (it.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
        }
        // The filter only shapes typed text; isAmountValid still rejects a lone "." and values of
        // zero or less.
        amountET.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))
        setupClickListeners()
        observeViewModel()
    }

    /**
     * To bind user data from selected search result.
     */
    private fun bindUserInfo() {
        // A user passed to newInstance fills the field at start.
        targetUser?.let {
            usernameET.setText(it.username)
        }
        gemTXT.text = gem.gemDisplay
    }

    /**
     * To observe view model to show latest result.
     */
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            // Every emission closes the loading dialog first, including the null set in
            // onDestroyView, which falls to the empty else branch.
            LoadingDialog.dismiss()
            when (it) {
                is WalletViewModel.WalletViewState.GetUserInWalletViewState -> when {
                    // A false status shows the server message whatever the HTTP code is.
                    !it.response.status -> { // error message
                        ToastMessage.show(requireContext(), it.response.message, ToastMessage.Type.FAILED)
                    }
                    it.code == 200 && it.response.status -> { // loaded
                        // The user may have changed the amount while waiting, so the checks below
                        // run again. A null data field becomes an empty User.
                        targetUser = it.response.data ?: User()
                        when {
                            !isAmountValid() -> {
                                ToastMessage.show(requireContext(), getString(R.string.error_invalid_amount), ToastMessage.Type.FAILED)
                            }
                            else -> when {
                                !hasEnoughGem() -> {
                                    ToastMessage.show(requireContext(), getString(R.string.error_insufficient_gem), ToastMessage.Type.FAILED)
                                }
                                // A match on either username or id counts as the sender's own
                                // account.
                                targetUser?.username == UserSession.getCurrentUser().username || targetUser?.id == UserSession.getCurrentUser().id -> { // checks user validity
                                    ToastMessage.show(requireContext(), getString(R.string.error_sending_gem_to_own_account), ToastMessage.Type.FAILED)
                                }
                                else -> showConfirmDialog()
                            }
                        }
                    }
                    // Code 504 is treated as no connection; other codes get the generic error.
                    it.code == 504 -> { // no network
                        ToastMessage.show(requireContext(), getString(R.string.error_no_internet_connection), ToastMessage.Type.FAILED)
                    }
                    else -> {
                        ToastMessage.show(requireContext(), getString(R.string.error_something_went_wrong_try_again), ToastMessage.Type.FAILED)
                    }
                }
                is WalletViewModel.WalletViewState.NetworkErrorState -> {
                    AppLogger.debug("general", "WalletTransactionViewState Error :: ${it.message}")
                    ToastMessage.show(requireContext(), getString(R.string.error_something_went_wrong_try_again), ToastMessage.Type.FAILED)
                }
                else -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Window setup is done in onStart, once the dialog's window exists.
        setupDialogWindow()
    }

    /**
     * To assign click listener to views.
     */
    private fun setupClickListeners() {
        friendBTN.onSingleClick {
            openFriendList()
        }
        scanBTN.onSingleClick {
            openScanner()
        }
        exitBTN.onSingleClick {
            dismiss()
        }
        continueBTN.onSingleClick {
            val query = usernameET.text.toString()
            when {
                // Availability is checked on both the selected user and the raw typed text.
                targetUser.isWalletUnavailable() || query.isWalletUnavailable() -> {
                    ToastMessage.show(requireContext(), getString(R.string.wallet_not_available_label), ToastMessage.Type.FAILED)
                }
                else -> sendGem()
            }
        }
    }

    /**
     * To open friend list activity.
     */
    private fun openFriendList() {
        if (enabled) WalletNavigator.startFriendList(
            requireContext()
        )
    }

    /**
     * To open scan qr activity.
     */
    private fun openScanner() {
        if (enabled) WalletNavigator.startScanQr(
            requireContext()
        )
    }

    /**
     * To checks form validity before sending gem.
     */
    private fun sendGem() {
        // Checks run in order: recipient first, then amount, then balance. An unverified recipient
        // starts a server call, and the observer finishes the flow.
        when {
            !isUserVerified() -> verifyUsername()
            !isAmountValid() -> {
                ToastMessage.show(requireContext(), getString(R.string.error_invalid_amount), ToastMessage.Type.FAILED)
            }
            !hasEnoughGem() -> {
                ToastMessage.show(requireContext(), getString(R.string.error_insufficient_gem), ToastMessage.Type.FAILED)
            }
            else -> {
                AppLogger.debug("general", "can send Gem:: ${gemInfo.canSendGem()}")
                with(UserSession.getCurrentUser()) {
                    AppLogger.debug("general", "ownAccount Data:: $this")
                    AppLogger.debug("general", "userDataModel Data:: ${targetUser}")
                    when {
                        targetUser?.username == username || targetUser?.id == id ->
                            ToastMessage.show(requireContext(), getString(R.string.error_sending_gem_to_own_account), ToastMessage.Type.FAILED)
                        else -> showConfirmDialog()
                    }
                }
            }
        }
    }

    /**
     * To validate input gem amount.
     */
    private fun isAmountValid(): Boolean {
        val amountStr = amountET.text
        return when {
            amountStr.isEmpty() -> false
            amountStr.toString() == "." -> false
            amountStr.toString().toDouble() <= 0.0 -> false
            else -> true
        }
    }

    /**
     * To check if total gem is enough to send desired amount.
     */
    private fun hasEnoughGem(): Boolean {
        AppLogger.debug("general", "current TotalGem:: ${gem.totalGem}")
        // A null totalGem counts as 0. An equal amount passes: total 10.0 with input "10" gives
        // true.
        return (gem.totalGem ?: 0.0) >= (amountET?.text?.toString()?.toDouble() ?: 0.0)
    }

    /**
     * To check if a user is selected for the entered username.
     */
    private fun isUserVerified(): Boolean {
        val query = usernameET.text.toString()
        // The text must also be non-empty, because a recipient alone is not enough.
        return targetUser != null && query.isNotEmpty()
    }

    /**
     * To check user data from server for entered username.
     */
    private fun verifyUsername() {
        var query = usernameET.text.toString()
        when {
            // Empty or badly formed names are rejected locally, with no network call.
            query.isEmpty() || query.isInvalidUsername() -> {
                ToastMessage.show(requireContext(), getString(R.string.wallet_invalid_username), ToastMessage.Type.FAILED)
            }
            else -> {
                when {
                    !NetworkUtil.isConnected(requireContext()) -> {
                        ToastMessage.show(requireContext(), getString(R.string.error_no_internet_connection), ToastMessage.Type.FAILED)
                    }
                    else -> {
                        // The loading dialog stays until the next state emission. The trimmed name
                        // is sent, and the result arrives through observeViewModel.
                        LoadingDialog.show(requireContext(), getString(R.string.loading_verifying_label), false, 0)
                        LoadingDialog.setCancelable(true)
                        this.viewModel.validateUser(query.trim())
                    }
                }
            }
        }
    }

    /**
     * To confirm sending gem to entered user.
     */
    private fun showConfirmDialog() {
        log("confirmSendGem")
        // Set before showing, so when the confirmation callback dismisses this dialog, onDismiss
        // does not finish the host activity.
        sent = true
        GemSendConfirmationDialog.newInstance(targetUser
            ?: User(), amountET.text.toString().toDouble(), message, confirmListener) {
            dismiss()
        }.show(requireActivity().supportFragmentManager, GemSendConfirmationDialog.getTag())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1008 with RESULT_OK is handled. A missing "user" extra yields an empty
        // User.
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            val userDataModel: User? = data?.getParcelableExtra<User>("user") ?: User()
            // setText fires afterTextChanged, which clears targetUser, so the assignment must come
            // after it.
            usernameET.setText(userDataModel?.username)
            targetUser = userDataModel
            log("onActivityResult user: ${userDataModel?.username}")
        }
        log("onActivityResult here last")
    }

    /**
     * To finish the host activity, if gem was not sent.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host closes only when it is a GemSendActivity and the confirmation step was never
        // reached.
        if (activity is GemSendActivity && !sent)
            activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so clearing the state stops a recreated view's
        // observer from receiving the last result again.
        viewModel.state.value = null
    }

    override fun getLayoutId() = R.layout.dialog_gem_send

    override fun getGravity() = Gravity.CENTER

    override fun getDialogStyle() = R.style.NoDialogAnimation

    companion object {
        val tag: String = GemSendDialog::class.java.name

        /**
         * Values go straight into fields, not an arguments Bundle, so each dialog must be built
         * through this factory before showing.
         */
        fun newInstance(user: User? = null, enabled: Boolean = true, message: String? = null, confirmListener: GemSendConfirmationDialog.Callback? = null): GemSendDialog {
            val msgDialog = GemSendDialog()
            msgDialog.targetUser = user
            msgDialog.enabled = enabled
            msgDialog.message = message
            msgDialog.confirmListener = confirmListener

            return msgDialog
        }
    }
}
