/*
 * Second step of setting a passcode: the user re-enters the PIN and it is checked against the
 * passCode handed over from the previous step. When the two match and the device is online, a
 * progress loader is shown and PassCodeViewModel.savePasscode is called. The savePasscodeResponse
 * observer dismisses that loader. On success it records the status in PasscodeStatusStore, clears
 * the PIN view and tells the hosting PassCodeActivity. Build the fragment through newInstance so
 * both fields are set, and host it in a PassCodeActivity.
 */
package app

import android.widget.TextView
import androidx.fragment.app.viewModels
import com.mukesh.OtpView
import com.belsarel.R

class ConfirmPassCodeFragment : BaseFragment() {
    /**
     * Set by newInstance; the text in pinView must equal this exactly before any save request is
     * sent.
     */
    var passCode: String = ""
    var classTag: String = ""
    private val viewModel: PassCodeViewModel by viewModels()

    /**
     * Resolved on first use; if the host context is not a PassCodeActivity, the cast throws
     * ClassCastException.
     */
    private val ordering: PassCodeActivity by fastLazy {
        context as PassCodeActivity
    }
    private val passcodeStatusStore: PasscodeStatusStore by lazyValue {
        PasscodeStatusStore()
    }

    companion object {

        fun newInstance(passCode: String, classTag: String) =
            ConfirmPassCodeFragment().apply {
                this.passCode = passCode
                this.classTag = classTag
            }
    }

    override val layoutId: Int
        get() = R.layout.fragment_confirm_passcode

    /**
     * Both steps call requireView, so they rely on the view already being created.
     */
    override fun onInitialize() {
        setupSaveButton()
        observeResponse()
    }

    private fun observeResponse() {
        viewModel.savePasscodeResponse.observe(viewLifecycleOwner, {
            ProgressLoader.dismiss()
            // The check compares against true, so a null status is handled as a failure.
            if (it.status == true) {
                ToastHelper.showToastMessage(context, it?.message ?: getString(R.string.error_something_went_wrong), ToastHelper.ToastStatus.SUCCESS)
                // This branch only runs when status is true, so passcodeSet is always true here.
                val passcodeSet = it?.status ?: false
                passcodeStatusStore.savePasscodeStatus(passcodeSet)
                // The PIN view is cleared before control passes to the activity.
                wipeOutPinView(requireView().findViewById<OtpView>(R.id.pinView))
                ordering.onPasscodeSaved(passcodeSet)
            } else {
                ToastHelper.showToastMessage(context, it?.message
                    ?: getString(R.string.error_something_went_wrong), ToastHelper.ToastStatus.FAILED)
            }
        })
    }

    private fun setupSaveButton() {
        requireView().findViewById<TextView>(R.id.saveBTN).singleClick {
            // When the PIN does not match, only the unmatched-passcode toast is shown and no
            // network call is made.
            if (requireView().findViewById<OtpView>(R.id.pinView).text.toString() == passCode) {
                if (isOnline(context)) {
                    // The loader stays up until the savePasscodeResponse observer dismisses it.
                    ProgressLoader.apply {
                        show(
                            context,
                            resources.getString(R.string.loading_normal_label),
                            false,
                            0
                        )
                        setLoading(true)
                    }
                    viewModel.savePasscode(requireView().findViewById<OtpView>(R.id.pinView).text.toString())
                }
                else
                    ToastHelper.showToastMessage(context, resources.getString(R.string.error_no_internet_connection), ToastHelper.ToastStatus.FAILED)
            } else
                ToastHelper.showToastMessage(
                    context,
                    resources.getString(R.string.wallet_passcode_unmatched_error),
                    ToastHelper.ToastStatus.FAILED
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposables are cleared together with the view, so a save still in flight is dropped
        // when the view goes away.
        viewModel.destroyCompositeDisposable()
    }
}
