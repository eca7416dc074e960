/*
 * Collects a PIN from pinView and chooses a path from the cached passcode flag and the reset mode
 * fixed at construction. With a passcode stored and no reset, the button calls the view model's
 * lockSendingGem, and the observed passcodeResponse shows the outcome and ends the flow on
 * success. Otherwise the PIN goes straight to the hosting PassCodeActivity to create or reset the
 * passcode. initViews wires the labels, then the button, then the observer.
 */
package common

import androidx.fragment.app.viewModels
import app.PassCodeViewModel
import app.setOnClick
import o.PreferenceCache
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_set_passcode.*

/**
 * Passcode entry screen: locks with the current passcode when one is set,
 * otherwise creates a new one or resets it with the signed OTP token.
 */
class LockPassCodeFragment private constructor(
    private val isResetPass: Boolean,
    private val otpSignedToken: String?
) :
    BaseFragment() {
    // Used on system recreation; such an instance runs as non-reset with no token, since the
    // constructor values are kept in fields, not in arguments.
    constructor() : this(false, null)

    // Cast lazily on first use, which throws if the host is not a PassCodeActivity.
    private val passCodeActivity: PassCodeActivity by lazy { context as PassCodeActivity }
    private val viewModel: PassCodeViewModel by viewModels()

    override fun getLayoutId() = R.layout.fragment_set_passcode

    override fun initViews() {
        setupLabels()
        setupBtns()
        setupCallback()
    }

    private fun setupLabels() {
        // Lock mode needs a stored passcode and a non-reset start; a reset shows the create texts
        // even when a passcode exists.
        if (hasPassCode() && !isResetPass) {
            passCodeActivity.setTitle(resources.getString(R.string.wallet_passcode_lock_title))
            this.labelTXT.text = resources.getString(R.string.wallet_passcode_current_label_text)
            this.nextBTN.text = resources.getString(R.string.wallet_passcode_lock_btn_text)
        } else {
            passCodeActivity.setTitle(resources.getString(R.string.wallet_passcode_create_title))
            this.labelTXT.text = resources.getString(R.string.wallet_passcode_create_label_text)
            this.nextBTN.text = resources.getString(R.string.wallet_next_btn_text)
        }
    }

    private fun setupCallback() {
        // Bound to viewLifecycleOwner, so updates stop with the view; the loading dialog is
        // dismissed for every response.
        viewModel.passcodeResponse.observe(viewLifecycleOwner, { response ->
            LoadingDialog.dismiss()

            when (response.status) {
                true -> {
                    // The flag is read again here, so the branch follows its value when the
                    // response arrives, not when the button was tapped.
                    when (hasPassCode() && !isResetPass) {
                        true -> {
                            StatusMessage.show(
                                context,
                                resources.getString(R.string.wallet_passcode_successfully_locked),
                                StatusMessage.Status.SUCCESS
                            )
                            PreferenceCache().setHasPasscode(false)
                            passCodeActivity.finishPassCodeFlow(false)
                        }
                        else -> {
                            StatusMessage.show(
                                context,
                                response?.message ?: resources.getString(R.string.error_something_went_wrong),
                                StatusMessage.Status.FAILED
                            )
                        }
                    }

                }
                else -> {
                    StatusMessage.show(
                        context,
                        resources.getString(R.string.wallet_passcode_wrong_code),
                        StatusMessage.Status.FAILED
                    )
                }
            }

        })
    }

    private fun setupBtns() {
        this.nextBTN.setOnClick {
            if (hasPassCode() && !isResetPass) {
                // Offline taps show an error and open no loading dialog, so the observer has none
                // to dismiss.
                if (NetworkUtil.isConnected(context)) {
                    LoadingDialog.show(context, resources.getString(R.string.wallet_passcode_locking_gem), false, 0)
                    LoadingDialog.setIndeterminate(true)
                    viewModel.lockSendingGem(pinView.text.toString())
                } else {
                    StatusMessage.show(
                        context,
                        resources.getString(R.string.error_no_internet_connection),
                        StatusMessage.Status.FAILED
                    )
                }
            } else {
                // A reset passes the PIN with the OTP token, which may be null; creation passes
                // the PIN with fragmentName.
                if (isResetPass) passCodeActivity.resetPassCode(pinView.text.toString(), otpSignedToken)
                else passCodeActivity.onPassCodeEntered(pinView.text.toString(), fragmentName)
            }
        }
    }

    private fun hasPassCode() = PreferenceCache().hasPasscode()

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposables are cleared with the view, matching the observer's lifetime.
        viewModel.clearDisposables()
    }

    companion object {
        val fragmentName: String = LockPassCodeFragment::class.java.simpleName

        /**
         * The full constructor is private, so new instances come only through here; the public
         * no-arg one is for system recreation.
         */
        fun newInstance(isResetPass: Boolean, otpSignedToken: String?): LockPassCodeFragment =
            LockPassCodeFragment(isResetPass, otpSignedToken)
    }
}
