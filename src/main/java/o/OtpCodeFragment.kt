/*
 * Drives a one-time-code entry screen shared by a forgot-password flow and a change-password flow,
 * choosing the flow by which navigator interface the host context implements. Arguments read in
 * onCreate seed the view model with reference type, phone value, expiry time and request id, and
 * onViewReady then wires the views, starts the countdown and begins observing view state. Request
 * and validate results arrive through one observer, which restarts the countdown after a new code
 * request or hands the phone, code and signed token to the navigator after validation. A single
 * CountDownTimer field is shared by setup, the result handler and teardown, and it must be
 * cancelled before the view goes away because its ticks read the view.
 */
package o

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.android.onboarding.otp.repository.res.OtpDataResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateChangePasswordData
import com.belsarel.android.onboarding.otp.repository.res.ValidateForgotPasswordData
import `in`.aabhasjindal.otptextview.OtpTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import o.ForgotPasswordResult as OtpPanel

class OtpCodeFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes of the
     * view but not the fragment itself.
     */
    private val viewModel: OtpCodeViewModel by viewModels()
    /**
     * Stays null until setupTimerLabel first succeeds; each later call to setupTimerLabel assigns
     * a new timer to it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onStart() {
        super.onStart()
        // withInterceptor is true only when the host is a ChangePasswordNavigator and false for
        // every other host, and it is set again on every start.
        viewModel.getOtpRequest().withInterceptor = requireContext() is ChangePasswordNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle nothing is pushed to the view model; each missing key inside
        // a present bundle is passed on as an empty string.
        val arguments = arguments ?: return
        val referenceType = arguments.getString("EXTRA_REFERENCE_TYPE") ?: ""
        viewModel.setReferenceType(referenceType)
        val phoneNumber = arguments.getString("EXTRA_VALUE") ?: ""
        viewModel.setValue(phoneNumber)
        val expiryTime = arguments.getString("EXTRA_EXPIRY_TIME") ?: ""
        viewModel.setExpiryTime(expiryTime)
        val requestId = arguments.getString("EXTRA_REQUEST_ID") ?: ""
        viewModel.setRequestId(requestId)
    }

    override fun onViewReady() {
        super.onViewReady()
        setupTitle()
        updateNumberLabel()
        setupClickListeners()
        // The first countdown uses the expiry passed in the arguments; later countdowns use the
        // expiry from each new request response.
        setupTimerLabel(viewModel.getExpiry())
        observeViewState()
        trackScreen(this, AnalyticsScreen.FORGOT_PASSWORD_CONFIRMATION_CODE)
    }

    override fun onDestroyView() {
        // Cancelling first stops onTick from calling requireView after the view is gone, which
        // would throw IllegalStateException.
        countDownTimer?.cancel()
        super.onDestroyView()
        viewModel.clear()
    }

    override fun layoutId(): Int = R.layout.fragment_otp_code

    private fun setupTitle() {
        // Title and navigation buttons change only when the host implements OtpNavigator; any
        // other host keeps its own toolbar state.
        if (requireContext() is OtpNavigator) {
            (requireContext() as OtpNavigator).setTitle(resources.getString(R.string.title_phone_number))
            (requireContext() as OtpNavigator).setHomeEnabled(false)
            (requireContext() as OtpNavigator).setBackEnabled(false)
        }
    }

    private fun observeViewState() {
        viewModel.getViewState().observe(viewLifecycleOwner) { viewState: OtpViewState ->
            handleViewState(viewState)
        }
    }

    private fun handleViewState(viewState: OtpViewState) {
        // States that are not completed are ignored here, so any loading dialog shown for them
        // stays up until a completed state arrives.
        if (viewState.isCompleted) {
            when (val panel = viewState.panel) {
                is OtpPanel.RequestForgotPassword -> onRequestOtp(panel.data)
                is OtpPanel.ValidateForgotPassword -> {
                    if (viewState.isSuccess) {
                        val data: ValidateForgotPasswordData? = panel.data
                        countDownTimer?.cancel()
                        // onFinish is called by hand after cancel because cancel does not run it;
                        // this hides the timer and re-enables the request link before leaving the
                        // screen.
                        countDownTimer?.onFinish()
                        (requireContext() as ForgotPasswordNavigator).onForgotPasswordOtpVerified(
                            viewModel.getPhone(),
                            requireView().findViewById<OtpTextView>(R.id.otpTextView).SuppressLint(),
                            data?.signedToken ?: ""
                        )
                    } else {
                        // On a failed validation the fragment calls getActivityToken on the code
                        // view and then shows the state's error, or the generic message if that
                        // error is null.
                        requireView().findViewById<OtpTextView>(R.id.otpTextView).getActivityToken()
                        showError(viewState.error)
                    }
                }

                is OtpPanel.RequestChangePassword -> onRequestOtp(panel.data)
                is OtpPanel.ValidateChangePassword -> {
                    val data: ValidateChangePasswordData? = panel.data
                    val signedToken = data?.signedToken
                    // Unlike the forgot-password branch, success here also needs a non-empty
                    // signed token; a successful state without one takes the error path.
                    if (viewState.isSuccess && !signedToken.isNullOrEmpty()) {
                        countDownTimer?.cancel()
                        countDownTimer?.onFinish()
                        (requireContext() as ChangePasswordNavigator).onChangePasswordOtpVerified(
                            viewModel.getReference(),
                            viewModel.getPhone(),
                            data?.signedToken
                        )
                    } else {
                        requireView().findViewById<OtpTextView>(R.id.otpTextView).getActivityToken()
                        showError(viewState.error)
                    }
                }

                else -> {}
            }
            // Runs for every completed state, including panels that match no branch, so the dialog
            // from a request or verify click is always dismissed.
            LoadingDialog.hide()
        }
    }

    private fun onRequestOtp(data: OtpDataResponse?) {
        // A response with a non-empty request id replaces the stored expiry and request id and
        // restarts the countdown; otherwise only a generic error toast is shown and the old
        // countdown is left as it was.
        AppUtils.hideKeyboard(this, requireView().findViewById<OtpTextView>(R.id.otpTextView))
        val requestId = data?.requestId
        if (!requestId.isNullOrEmpty()) {
            viewModel.setExpiryTime(data?.expiryTime)
            viewModel.setRequestId(data?.requestId)
            setupTimerLabel(viewModel.getExpiry())
            AppLogger.d(TAG, "RequestOTPViewState data :: $data")
        } else {
            showError(getString(R.string.something_went_wrong_error_message))
        }
    }

    private fun setupTimerLabel(timer: String?) {
        // Swaps the request link for the timer label before counting starts, so the user cannot
        // ask for another code while the countdown runs.
        requireView().findViewById<TextView>(R.id.requestOtpTextView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.timerTextView).visibility = View.VISIBLE
        // The date pattern comes from decode; the formatter reads the expiry text as UTC, so the
        // parsed instant does not depend on the device time zone.
        val simpleDateFormat = SimpleDateFormat(
            decode(
                charArrayOf(), charArrayOf(), charArrayOf(),
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                (android.os.Process.myTid() shr 22) - 104194938
            ).intern(),
            Locale.getDefault()
        ).apply { this.timeZone = TimeZone.getTimeZone("UTC") }
        try {
            // An expiry that does not match the pattern makes parse throw, which is caught below
            // and leaves no countdown running.
            val cDate: Date? = simpleDateFormat.parse(timer ?: "")
            // Remaining milliseconds are the expiry instant minus now; a null parse result gives
            // zero.
            val cSeconds: Long = if (cDate != null) {
                cDate.time - Date().time
            } else {
                0
            }
            AppLogger.d(TAG, "remainingSeconds:: $cSeconds")
            countDownTimer = object : CountDownTimer(cSeconds, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The remaining time is in milliseconds; the format is chosen by whole seconds
                    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(cSeconds)
                    val timing = when {
                        // Example: cSeconds of 90000 gives totalSeconds 90, so the minutes branch
                        // is used; at 75000 ms left it prints 1 minute and 75 − 60 = 15 seconds,
                        // that is "1 mins : 15 secs".
                        totalSeconds <= 60 -> {
                            String.format(
                                "%d secs",
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(
                                                millisUntilFinished
                                            )
                                        )
                            )
                        }

                        totalSeconds <= 3600 -> {
                            String.format(
                                "%d mins : %d secs",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(
                                            TimeUnit.MILLISECONDS.toHours(
                                                millisUntilFinished
                                            )
                                        ),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(
                                                millisUntilFinished
                                            )
                                        )
                            )
                        }

                        else -> {
                            // Hours are not reduced by days, so a countdown longer than a day
                            // shows the full hour count.
                            String.format(
                                "%d hrs : %d mins : %d secs",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(
                                            TimeUnit.MILLISECONDS.toHours(
                                                millisUntilFinished
                                            )
                                        ),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(
                                                millisUntilFinished
                                            )
                                        )
                            )
                        }
                    }
                    val sentence = "Please wait $timing to request again"
                    val spannableString = SpannableString(sentence)
                    // Each digit is bolded on its own one-character span; in "1 mins : 15 secs"
                    // the characters 1, 1 and 5 are bold.
                    for (i in sentence.indices) {
                        val char = sentence[i]
                        if (char.isDigit()) {
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD), i, i + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                    requireView().findViewById<TextView>(R.id.timerTextView).text = spannableString
                }

                // Also called directly from handleViewState after a successful validation.
                override fun onFinish() {
                    hideTimerAndShowRequest()
                }
            }.start()
        } catch (e: Exception) {
            AppLogger.e(TAG, "OTP Countdown Error : " + e.localizedMessage, e)
        }
    }

    /**
     * Restores full opacity and makes the request link clickable and enabled again.
     */
    private fun hideTimerAndShowRequest() {
        requireView().findViewById<TextView>(R.id.timerTextView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.requestOtpTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.requestOtpTextView).alpha = 1f
        requireView().findViewById<TextView>(R.id.requestOtpTextView).isClickable = true
        requireView().findViewById<TextView>(R.id.requestOtpTextView).isEnabled = true
    }

    private fun updateNumberLabel() {
        // The label is the localized prompt, one space, then the phone value after
        // formatDisplayValue.
        val numberLabel = getString(R.string.enter_otp_label) + " " + formatDisplayValue(viewModel.getPhone())
        requireView().findViewById<TextView>(R.id.numberLabelTextView).text = numberLabel
    }

    private fun setupClickListeners() {
        // ClientTransaction is called on the code view before the keyboard is first shown for it.
        requireView().findViewById<OtpTextView>(R.id.otpTextView).ClientTransaction()
        showKeyboard(requireActivity(), requireView().findViewById<OtpTextView>(R.id.otpTextView))
        requireView().findViewById<OtpTextView>(R.id.otpTextView).setOnSingleClickListener {
            showKeyboard(requireActivity(), requireView().findViewById<OtpTextView>(R.id.otpTextView))
        }
        // Verification starts only when SuppressLint on the code view returns non-empty text;
        // onVerifyClicked reads that text again itself.
        requireView().findViewById<TextView>(R.id.nextTextView).setOnSingleClickListener {
            val otp = requireView().findViewById<OtpTextView>(R.id.otpTextView).SuppressLint()
            if (!otp.isNullOrEmpty()) {
                onVerifyClicked()
            }
        }
        requireView().findViewById<ImageView>(R.id.backImageView).setOnSingleClickListener {
            // A forgot-password host handles back itself; any other host is cast to BaseActivity
            // and finished, and the cast throws if the host is not one.
            if (isForgotPassword()) {
                (requireContext() as ForgotPasswordNavigator).onBackPressed()
            } else {
                (requireContext() as BaseActivity).finish()
            }
        }
        requireView().findViewById<TextView>(R.id.requestOtpTextView).setOnSingleClickListener {
            // Offline taps only show the no-connection toast; online taps clear the code view,
            // show the requesting dialog and call the request method that matches the host's flow.
            if (Connectivity.isOnline(requireContext())) {
                val otpTextView = requireView().findViewById<OtpTextView>(R.id.otpTextView)
                AppUtils.hideKeyboard(this, otpTextView)
                requireView().findViewById<OtpTextView>(R.id.otpTextView).getActivityToken()
                LoadingDialog.show(requireContext(), getString(R.string.loading_requesting_label), false)
                LoadingDialog.setIndeterminate(true)
                if (isForgotPassword()) {
                    viewModel.requestOtp(viewModel.getPhone())
                } else if (isChangePassword()) {
                    viewModel.requestChangePassword(viewModel.getPhone())
                }
            } else {
                showError(getString(R.string.error_no_internet_connection))
            }
        }
    }

    private fun onVerifyClicked() {
        AppUtils.hideKeyboard(this, requireView().findViewById<OtpTextView>(R.id.otpTextView))
        LoadingDialog.show(requireContext(), getString(R.string.loading_verifying_label), false)
        // Forgot-password hosts go through verify and change-password hosts through verifyChange;
        // both send the phone, the code text and the stored request id, or an empty id when none
        // is stored.
        if (isForgotPassword()) {
            val otp: String? = requireView().findViewById<OtpTextView>(R.id.otpTextView).SuppressLint()
            viewModel.verify(
                viewModel.getPhone(),
                otp.toString(),
                viewModel.getRequestId() ?: ""
            )
        } else if (isChangePassword()) {
            val otp: String? = requireView().findViewById<OtpTextView>(R.id.otpTextView).SuppressLint()
            viewModel.verifyChange(
                viewModel.getPhone(),
                otp.toString(),
                viewModel.getRequestId() ?: ""
            )
        }
    }

    /**
     * Both host checks use requireContext, so they throw if called while the fragment is detached.
     */
    private fun isForgotPassword(): Boolean = requireContext() is ForgotPasswordNavigator

    private fun isChangePassword(): Boolean = requireContext() is ChangePasswordNavigator

    /**
     * A null message falls back to the generic error string; every toast here uses the FAILED
     * type.
     */
    private fun showError(message: String?) {
        ToastHelper.showToast(
            requireContext(),
            message ?: getString(R.string.something_went_wrong_error_message),
            ToastHelper.Type.FAILED
        )
    }

    companion object {
        private const val TAG = "OtpCodeFragment"

        /**
         * These three values are folded by XOR into every character that decode produces, so
         * changing them changes every decoded string.
         */
        private var decodeChar: Char = '\ube6e'
        private var decodeLong: Long = 0
        private var decodeInt: Int = 0

        /**
         * Runs once, when the companion is first initialised, and sets the three fields to the
         * same values as their declarations.
         */
        init {
            decodeState()
        }

        private fun decodeState() {
            decodeChar = '\ube6e'
            decodeLong = 0
            decodeInt = 0
        }

        // Deobfuscates a string from its key, data and seed arrays
        private fun decode(key: CharArray, data: CharArray, seed: CharArray, mask: Char, offset: Int): String {
            // Index and current character live on DecoderState rather than in locals, so calls are
            // serialised under its lock to keep them from sharing that state.
            synchronized(DecoderState.lock) {
                // Working on copies leaves the caller's arrays unchanged between calls.
                val keyCopy = key.clone()
                val seedCopy = seed.clone()
                // Later steps index key and seed at positions up to 3, so both arrays need at
                // least four elements or this throws.
                keyCopy[0] = (mask.code xor keyCopy[0].code).toChar()
                seedCopy[2] = (seedCopy[2].code + offset).toChar()
                val length = data.size
                val result = CharArray(length)
                DecoderState.index = 0
                while (DecoderState.index < length) {
                    // Positions rotate modulo 4; at index 0, i1 is 2 and i2 is 3, and at index 1,
                    // i1 is 3 and i2 is 0.
                    val i1 = (DecoderState.index + 2) % 4
                    val i2 = (DecoderState.index + 3) % 4
                    DecoderState.current =
                        ((keyCopy[DecoderState.index % 4].code * 32718 + seedCopy[i1].code) % 65535).toChar()
                    // This reads keyCopy[i2] before the next line overwrites it; swapping the two
                    // lines would change every later character.
                    seedCopy[i2] = ((keyCopy[i2].code * 32718 + seedCopy[i1].code) / 65535).toChar()
                    keyCopy[i2] = DecoderState.current
                    // The result keeps only the low 16 bits once narrowed to Char, so it has
                    // exactly one output character per data character.
                    result[DecoderState.index] = (keyCopy[i2].code.toLong() xor
                            data[DecoderState.index].code.toLong() xor
                            decodeLong xor
                            decodeInt.toLong() xor
                            decodeChar.code.toLong()).toInt().toChar()
                    DecoderState.index++
                }
                return String(result)
            }
        }
    }
}
