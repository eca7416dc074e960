/*
 * Drives the sign-up step of registration: once the view is ready it gives the RegisterViewModel a
 * device description, wires three buttons and observes two LiveData streams. Tapping next with a
 * connection shows a progress dialog and passes the activity's registration data to the view
 * model. The observers then close that dialog and go home on success, show an error toast, or
 * cancel "upload" work. The terms button opens a WebViewDialog with a string built by decode.
 */
package o

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.work.WorkManager
import com.belsarel.R
import o.SignUpResult as ResultState

class RegisterSignUpFragment : BaseFragment() {
    companion object {
        private const val TAG: String = "RegisterSignUpFragment"
        private const val DECODE_KEY = 77

        // Rebuilds an encoded string: shifts every char, rotates the result and optionally reverses it.
        private fun decode(offset: Int, chars: CharArray, reverse: Boolean, length: Int, rotation: Int): String {
            // The loop index, current char and shift are shared DecoderState fields, so the
            // routine holds DecoderState.lock to stop concurrent callers overwriting each other's
            // progress.
            synchronized(DecoderState.lock) {
                var result = CharArray(length)
                DecoderState.index = 0
                while (DecoderState.index < length) {
                    DecoderState.current = chars[DecoderState.index]
                    // Each output char is the input char plus offset minus DECODE_KEY; with offset
                    // 100, 'A' (65) becomes 65 + 100 - 77 = 88, 'X'.
                    result[DecoderState.index] = DecoderState.current + offset
                    result[DecoderState.index] = result[DecoderState.index] - DECODE_KEY
                    DecoderState.index++
                }
                // Rotates left by rotation places, moving the first chars to the end: "abcde" with
                // rotation 2 becomes "cdeab". A rotation larger than length makes arraycopy throw.
                if (rotation > 0) {
                    DecoderState.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - DecoderState.shift, DecoderState.shift)
                    System.arraycopy(copy, DecoderState.shift, result, 0, length - DecoderState.shift)
                }
                // Reversal runs after rotation, so "cdeab" becomes "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = result[length - DecoderState.index - 1]
                        DecoderState.index++
                    }
                    result = reversed
                }
                return String(result)
            }
        }
    }

    /**
     * Lazy, so the cast happens on first use after attach; any host other than
     * RegistrationActivity throws ClassCastException.
     */
    private val registrationActivity by lazy { requireActivity() as RegistrationActivity }

    private val viewModel: RegisterViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_registration_sign_up
    }

    override fun onViewReady() {
        super.onViewReady()
        val context = requireContext()
        viewModel.setFormState(DeviceInfo.instance.describe(context))
        setupButtons()
        observeResult()
        observeSuccess()
    }

    private fun setupButtons() {
        requireView().findViewById<TextView>(R.id.nextBTN).setOnSingleClickListener {
            // Without a connection nothing is submitted and only a failure toast appears.
            if (NetworkUtils.isConnected(requireContext())) {
                Logger.log(TAG, "info :: ${registrationActivity.getRegistrationData()}")
                submitRegistration()
            } else {
                ToastHelper.show(
                    requireContext(),
                    getString(R.string.error_no_internet_connection),
                    ToastHelper.ToastType.FAILED
                )
            }
        }

        requireView().findViewById<TextView>(R.id.backBTN).setOnSingleClickListener {
            requireActivity().finish()
        }

        requireView().findViewById<TextView>(R.id.termsBTN).setOnSingleClickListener {
            WebViewDialog.newInstance(
                decode(
                    173 - Color.red(0),
                    charArrayOf(),
                    false,
                    TextUtils.indexOf("", "") + 31,
                    29 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ).intern()
            ).show(childFragmentManager, WebViewDialog.TAG)
        }
    }

    private fun submitRegistration() {
        ProgressDialogHelper.show(
            requireContext(),
            getString(R.string.loading_signing_up_label),
            false
        )
        ProgressDialogHelper.setCancelable(true)
        val registrationData = registrationActivity.getRegistrationData()
        viewModel.register(registrationData)
    }

    private fun navigateToHome() {
        // Skips dismissal and navigation when the activity is already closing.
        if (requireActivity().isFinishing) return
        ProgressDialogHelper.dismiss()
        `OnBackPressedDispatcher$OnBackPressedCancellable`.SuppressLint.SuppressLint(requireActivity(), "home", null)
    }

    // ==============================================================
    // --- OBSERVERS ------------------------------------------------
    private fun observeSuccess() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        viewModel.signUpSuccess.observe(viewLifecycleOwner) {
            // Dismissed here as well as in navigateToHome because that method returns early on a
            // finishing activity.
            ProgressDialogHelper.dismiss()
            navigateToHome()
        }
    }

    private fun observeResult() {
        viewModel.signUpResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultState.Error -> {
                    ProgressDialogHelper.dismiss()
                    ToastHelper.show(
                        requireContext(),
                        result.errorMessage
                            ?: getString(R.string.error_something_went_wrong_try_again),
                        ToastHelper.ToastType.FAILED
                    )
                }

                is ResultState.Cancelled -> {
                    // A cancelled result stops every WorkManager job tagged "upload" but leaves
                    // the progress dialog open.
                    WorkManager.getInstance(requireContext())
                        .cancelAllWorkByTag("upload")
                }
            }
        }
    }
    // ==============================================================
}
