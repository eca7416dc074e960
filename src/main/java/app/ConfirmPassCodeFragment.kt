/*
 * Lets the user re-enter a passcode chosen on an earlier screen and, if it matches, sends it to
 * the server through PassCodeViewModel. The companion create method stores the first passcode, and
 * onViewReady wires the save button and starts observing passcodeResponse. A click compares the
 * OtpView text with that passcode, checks the network, shows a loading dialog and calls
 * setPasscode. The observed response closes the dialog, then either stores the returned status in
 * PreferenceCache and tells the hosting PassCodeActivity, or shows the error message.
 */
package app

import android.widget.TextView
import androidx.fragment.app.viewModels
import com.mukesh.OtpView
import com.belsarel.R
import com.belsarel.commons.repository.network.error.ApiErrorResponse
import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import o.PreferenceCache

/**
 * User interface to confirm Create passcode
 */
class ConfirmPassCodeFragment : BaseFragment() {

    private var returnTo: String? = null
    private val passCodeViewModel: PassCodeViewModel by viewModels()
    private var passCode: String = ""
    private val passCodeActivity by lazy {
        // The host must be a PassCodeActivity; because the cast is lazy, it first runs after a
        // successful save.
        context as PassCodeActivity
    }
    private val statusPublisher by lazy { PreferenceCache() }

    override fun getLayoutId() = R.layout.fragment_confirm_passcode

    override fun onViewReady() {
        setupSaveButton()
        observeResult()
    }

    private fun observeResult() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null
        // status counts as failure, and the failure text is the same response message.
        passCodeViewModel.passcodeResponse.observe(viewLifecycleOwner) { response ->
            onSaveResult(response, response.status == true, response.message, ErrorResponse(error = ApiErrorResponse(response.message)))
        }
    }

    private fun onSaveResult(
        response: GeneralResponse?, isSuccess: Boolean,
        message: String?, error: ErrorResponse?,
    ) {
        // The dialog was opened by the save click, so every result closes it, whether the save
        // succeeded or failed.
        LoadingDialog.dismiss()
        if (isSuccess) {
            response?.let {
                ToastHelper.show(
                    context,
                    it.message ?: getString(R.string.error_something_went_wrong),
                    ToastHelper.Type.SUCCESS
                )
                statusPublisher.setHasPasscode(it.status ?: false)
                hideKeyboard(
                    requireView().findViewById<OtpView>(R.id.pinView)
                )
                passCodeActivity.onPassCodeSaved(
                    it.status ?: false
                )
            }
        } else {
            // errorMessage comes from response.message, so a response without a message shows a
            // toast with no text.
            ToastHelper.show(
                requireContext(),
                error?.errorMessage,
                ToastHelper.Type.FAILED
            )
        }
    }

    private fun setupSaveButton() {
        val saveButton = requireView().findViewById<TextView>(R.id.saveBTN)
        ClickUtils.setOnClick(saveButton) {
            val pin = requireView().findViewById<OtpView>(R.id.pinView)
            // Exact string match; if the fragment was not built through create, passCode stays
            // empty and only an empty pin matches.
            if (pin.text.toString() == passCode) {
                if (context.isNetworkAvailable()) {
                    // The dialog stays open until onSaveResult dismisses it when the response
                    // arrives.
                    LoadingDialog.show(
                        context,
                        resources.getString(R.string.loading_normal_label),
                        false,
                        0
                    )
                    LoadingDialog.setIndeterminate(true)
                    // The pin is read from the view again; after the check above it equals
                    // passCode.
                    passCodeViewModel.setPasscode(
                        requireView().findViewById<OtpView>(R.id.pinView).text.toString()
                    )
                } else {
                    ToastHelper.show(
                        context,
                        resources.getString(R.string.error_no_internet_connection),
                        ToastHelper.Type.FAILED
                    )
                }
            } else {
                ToastHelper.show(
                    context,
                    resources.getString(R.string.wallet_passcode_unmatched_error),
                    ToastHelper.Type.FAILED
                )
            }
        }
    }

    companion object {
        fun create(
            passCode: String,
            returnTo: String?,
        ): ConfirmPassCodeFragment = ConfirmPassCodeFragment().apply {
            // The values are set as fields on the new instance rather than passed as fragment
            // arguments.
            this.passCode = passCode
            this.returnTo = returnTo
        }
    }
}
