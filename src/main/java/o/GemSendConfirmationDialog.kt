/*
 * Shows a centred, non-cancelable confirmation for sending a gem amount to a user, with the
 * recipient's avatar, name and a formatted amount. The caller fills the fields through newInstance
 * before showing it. Tapping continue checks connectivity and the user, blocks the button and
 * shows a loading dialog, then asks SendGemViewModel to send. The view model's state comes back
 * through handleResult, which closes the loading dialog and either dismisses and notifies the
 * callback or shows a failure toast. Click subscriptions live in one CompositeDisposable that is
 * cleared on pause, rebuilt on resume and disposed on destroy.
 */
package o

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import app.loadCountryFlag
import com.jakewharton.rxbinding3.view.clicks
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.wallet.SendGemResponse
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class GemSendConfirmationDialog : BaseDialogFragment() {
    private var user: User? = null
    private var amount: Double = 0.0
    private var onSuccess: (() -> Unit)? = null
    private var note: String? = null
    private var callback: Callback? = null
    private val disposables = CompositeDisposable()
    override fun layoutId(): Int = com.belsarel.R.layout.dialog_gem_send_confirmation
    override fun gravity(): Int = Gravity.CENTER
    override fun getDialogTheme(): Int = com.belsarel.R.style.NoDialogAnimation
    /**
     * The view model is scoped to this dialog's own viewModelStore, so it is discarded along with
     * the dialog.
     */
    private val viewModel by createViewModelLazy(SendGemViewModel::class, { viewModelStore })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs after newInstance has set the fields, so a host that implements Callback
        // replaces any callback passed in.
        if (context is Callback)
            callback = context
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        isCancelable = false

        requireView().findViewById<CircleImageView>(com.belsarel.R.id.countryImageView)
            .loadCountryFlag()

        requireView().findViewById<TextView>(com.belsarel.R.id.receivedCountTXT).text =
            amount.toFormattedAmount()
        val currentUser = user
        if (null != currentUser) {
            requireView().findViewById<CircleImageView>(com.belsarel.R.id.avatarCIV)
                .loadAvatar(currentUser)
            requireView().findViewById<TextView>(com.belsarel.R.id.nameTXT).text =
                if (currentUser.fullName.isNullOrEmpty()) currentUser.username else currentUser.fullName
        }

        requireView()
            .findViewById<TextView>(com.belsarel.R.id.continueBTN).isEnabled = true
        requireView()
            .findViewById<TextView>(com.belsarel.R.id.continueBTN).isClickable = true

        setupButtons()
        onSuccess?.invoke()
        observeResult()
    }

    private fun setupButtons() {
        requireView()
            .findViewById<TextView>(com.belsarel.R.id.cancelBTN)
            .setOnClick {
                // Cancel reopens GemSendDialog with the same user and note, then closes this
                // dialog.
                GemSendDialog.newInstance(
                    user = user,
                    message = note
                ).show(requireActivity().supportFragmentManager, GemSendDialog.tag)
                dismiss()
            }

        // Ignores repeated taps within five seconds so the gem is sent only once
        requireView()
            .findViewById<TextView>(com.belsarel.R.id.continueBTN)
            .clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe {
                sendGem()
            }
            .addTo(disposables)
    }

    private fun observeResult() {
        // The observer is tied to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed.
        viewModel.getViewState().observe(viewLifecycleOwner, Observer { result ->
            handleResult(result)
        })
    }

    private fun handleResult(result: SendGemViewModel.WalletTransactionViewState) {

        // The loading dialog is dismissed for both Success and Error before the branch runs.
        LoadingDialog.dismiss()

        when (result) {
            is SendGemViewModel.WalletTransactionViewState.Success -> {
                dialog?.dismiss()
                // Success carries the user, note and response back to the callback.
                callback?.onSent(result.user, result.note, result.response)
            }
            is SendGemViewModel.WalletTransactionViewState.Error -> {
                AppLogger.logEvent(
                    "general",
                    "WalletTransactionViewState Error :: ${result.error}"
                )
                StatusToast.show(
                    context = requireContext(),
                    message = getString(com.belsarel.R.string.error_something_went_wrong_try_again),
                    type = StatusToast.Type.FAILED
                )
            }
        }
    }

    private fun sendGem() {
        // Connectivity is checked before the user, so with no network the user-not-found toast is
        // never shown.
        if (NetworkUtil.isConnected(requireContext())) {
            if (null != user) {
                // Disabling continue keeps a second request from going out while one is pending;
                // only onViewReady enables it again.
                requireView()
                    .findViewById<TextView>(com.belsarel.R.id.continueBTN).isEnabled = false
                requireView()
                    .findViewById<TextView>(com.belsarel.R.id.continueBTN).isClickable = false

                LoadingDialog.show(
                    requireContext(),
                    getString(com.belsarel.R.string.loading_sending_label),
                    false
                )
                LoadingDialog.setBlocking(true)

                // user is a mutable property, so it cannot be smart-cast after the null check; the
                // User() fallback satisfies the type. The amount is rounded half-up to two places,
                // e.g. 10.125 becomes 10.13.
                viewModel.sendGem(
                    user = user ?: User(),
                    amount = BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toDouble(),
                    note = note
                )
            } else
                StatusToast.show(
                    context = requireContext(),
                    message = getString(com.belsarel.R.string.wallet_user_not_found_msg),
                    type = StatusToast.Type.FAILED
                )
        } else {
            StatusToast.show(
                context = requireContext(),
                message = getString(com.belsarel.R.string.error_no_internet_connection),
                type = StatusToast.Type.FAILED
            )
        }
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
    }

    override fun onResume() {
        super.onResume()
        // After onViewReady the set already holds the continue subscription, so the first resume
        // does not subscribe twice. After onPause has cleared it, the size is zero and the buttons
        // are wired again.
        if (view != null && disposables.size() == 0)
            setupButtons()
    }

    override fun onPause() {
        // Clearing drops the click subscription made in onViewReady; onResume subscribes the
        // buttons again.
        disposables.clear()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear, dispose makes the container reject any later additions.
        if (!disposables.isDisposed)
            disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the view model's state when the view goes away, before observeResult can attach
        // to a new view.
        viewModel.resetViewState()
    }

    interface Callback {
        fun onSent(user: User, note: String, response: SendGemResponse)
    }

    companion object {
        /**
         * The fully qualified class name serves as the fragment tag.
         */
        private val TAG: String = GemSendConfirmationDialog::class.java.name
        fun getTag() = TAG
        fun newInstance(
            user: User,
            amount: Double,
            note: String?,
            callback: Callback?,
            successCallback: (() -> Unit)
        ) = GemSendConfirmationDialog().apply {
            this.user = user
            this.amount = amount
            this.onSuccess = successCallback
            this.note = note
            this.callback = callback
        }
    }
}
