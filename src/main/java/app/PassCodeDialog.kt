/*
 * A centered dialog that asks for a PIN before an action goes ahead. Continue sends the entered
 * PIN to PassCodeViewModel.validatePassCode when the network is available, and shows a
 * LoadingDialog while it waits. The response observer closes that loader, reads the PIN and then
 * wipes it from the view. On success it passes the PIN to the callback, marks the dialog verified
 * and dismisses it. On failure it shows a toast. If the dialog is dismissed without verification
 * while hosted by a PasscodeProtectedActivity, that activity is finished.
 */
package app

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.mukesh.OtpView
import com.belsarel.R

class PassCodeDialog : BaseDialogFragment() {
    private var description : String = ""
    /**
     * Kept as a plain field, so it is only set through newInstance or create.
     */
    private var callback : ((String) -> Unit)? = null
    /**
     * Becomes true only after a successful validation; onDismiss reads it to decide whether to
     * finish the host.
     */
    private var verified = false

    private val viewModel : PassCodeViewModel by viewModels()

    companion object {
        val tag: String = PassCodeDialog::class.java.simpleName
        // Same value as tag, under the upper-case name.
        val TAG: String = tag
        fun newInstance(
            description: String = "",
            callback: ((pass: String) -> Unit)? = null
        ): PassCodeDialog {
            val fragment = PassCodeDialog()
            fragment.description = description
            fragment.callback = callback
            return fragment
        }

        // Same as newInstance, except that it requires a non-null callback.
        fun create(description: String, callback: (pass: String) -> Unit) = newInstance(description, callback)
    }

    override fun getDialogTheme(): Int = R.style.NoDialogAnimation

    override fun gravity(): Int = Gravity.CENTER

    override fun layoutId(): Int = R.layout.dialog_gem_passcode

    override fun onViewReady(savedInstanceState: Bundle?) {
        setDescription()
        setupClickListeners()
        observeVerification()
    }

    private fun setDescription() {
        // An empty description falls back to the passcode_description_send_gem string.
        requireView().findViewById<TextView>(R.id.descriptionTextView).text = description.ifEmpty {
            getString(
                R.string.passcode_description_send_gem
            )
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.continueBTN).setOnClickListener {
            verifyPasscode()

        }

        requireView().findViewById<ImageView>(R.id.exitBTN).setOnClickListener {
            requireActivity().runOnUiThread {
                // The entered digits are wiped before the dialog closes. An unverified exit also
                // finishes a PasscodeProtectedActivity host through onDismiss.
                wipeOutPinView(requireView().findViewById<OtpView>(R.id.pinView))
                dismiss()
            }
        }
    }

    private fun observeVerification() {
        viewModel.response().observe(viewLifecycleOwner) { result ->
            val response = result.data
            LoadingDialog.dismiss()
            // The PIN is read before the wipe on the next line, because the callback needs the
            // entered value.
            val pin = requireView().findViewById<OtpView>(R.id.pinView).text.toString()
            wipeOutPinView(requireView().findViewById<OtpView>(R.id.pinView))
            // A null response, or a status that is not true, leads to the failure toast; the PIN
            // is already wiped, so the user must enter it again.
            if (response?.status == true) {
                callback?.invoke(pin)
                // Set before dismiss, because dismissing runs onDismiss, which checks this flag.
                verified = true
                dismiss()
            } else {
                ToastHelper.showToastMessage(
                    requireContext(),
                    response?.message ?: getString(R.string.error_something_went_wrong),
                    ToastHelper.ToastStatus.FAILED
                )
            }
        }
    }

    private fun verifyPasscode() {
        // When offline, only a no-internet toast is shown; no loader appears and no request is
        // sent.
        if (requireContext().isNetworkAvailable()) {
            LoadingDialog.apply {
                show(requireContext(), resources.getString(R.string.loading_verifying_label), false, 0)
                setIndeterminate(true)
            }
            viewModel.validatePassCode(requireView().findViewById<OtpView>(R.id.pinView).text.toString())
        } else ToastHelper.showToastMessage(
            requireContext(),
            resources.getString(R.string.error_no_internet_connection),
            ToastHelper.ToastStatus.FAILED
        )
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists.
        setupWindow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearDisposables()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // An unverified dismissal finishes a protected host, so the screen behind it is never left
        // open.
        if (this.activity is PasscodeProtectedActivity && !verified) this.activity?.finish()
    }
}
