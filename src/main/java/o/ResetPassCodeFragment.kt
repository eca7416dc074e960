/*
 * Drives the OTP step of a passcode reset. onViewReady sends an OTP request and attaches observers
 * for both view-model results. A successful request stores requestId and starts an
 * OtpCountDownTimer from the server's expiry time, and that timer later restores the request
 * button through showRequestOtpButton. Entering a code validates it against requestId. On success,
 * the timer is stopped and the activity gets the signed token.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import app.hideKeyboard
import app.isNetworkAvailable
import app.setOnClick
import com.mukesh.OtpView
import com.belsarel.R
import com.belsarel.service.repository.otp.OTPManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ResetPassCodeFragment : BaseFragment() {

    private var smsCode: String = ""

    private var requestId: String? = null

    /**
     * Holds the latest timer, so that onDestroyView and a successful validation can stop it.
     */
    var countDownTimer: CountDownTimer? = null
        private set

    private val passCodeActivity by lazy {
        // Evaluated on first use, in onViewReady. The cast throws ClassCastException if the host
        // context is not a PassCodeActivity.
        context as PassCodeActivity
    }

    /**
     * The store comes from OwnerViewModelStoreProducer, which is asked for its owner each time the
     * store is needed.
     */
    private val resetViewModel: ResetPasscodeViewModel by createViewModelLazy(
        ResetPasscodeViewModel::class,
        OwnerViewModelStoreProducer(FragmentProvider(this))
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_reset_passcode
    }

    override fun onViewReady() {
        passCodeActivity.setTitle(resources.getString(R.string.wallet_passcode_reset_title))
        setupRecipientLabel()
        setupListeners()
        // The request is sent before the observers below are attached.
        requestResetOtp()

        observeRequestResetPasscode()

        observeValidateResetPasscode()
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
        // The timer is cancelled first so that no tick or finish callback reaches a view that is
        // being torn down.
        OTPManager.clearNetworkRequest()
    }

    private fun setupRecipientLabel() {
        val targetText =
            getString(R.string.enter_otp_label) + " " + resetViewModel.phoneNumber()
        requireView().findViewById<TextView>(R.id.numberLabelTXT).text =
            targetText
    }

    private fun requestResetOtp() {
        // When there is no network, only a failure toast is shown and no loading dialog is opened.
        if (context.isNetworkAvailable()) {
            hideKeyboard(requireView().findViewById<OtpView>(R.id.otp_view))
            LoadingDialog.show(
                context, getString(R.string.loading_requesting_label), true, 0
            )

            resetViewModel.requestResetPasscode()
        } else {
            ToastUtil.show(
                context,
                getString(R.string.error_no_internet_connection),
                ToastUtil.Type.FAILED
            )
        }
    }

    private fun observeRequestResetPasscode() {
        // Each result dismisses the loading dialog that requestResetOtp opened. Any result that is
        // not a true status, including a null response, falls to the else branch.
        resetViewModel.requestResetPasscodeResult().observeApiResponse(viewLifecycleOwner) { response, _, _, error ->
            LoadingDialog.dismiss()
            when {
                response != null && response.status == true -> {
                    // If a successful response carries no data, nothing changes: requestId stays
                    // as it was and no countdown starts.
                    response.data?.let { data ->
                        requestId = data.requestId
                        startCountDown(data.expiryTime)
                    }
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.requestOTPBTN).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.timerBTN).visibility =
                        View.GONE
                    ToastUtil.show(
                        requireContext(),
                        error?.errorMessage,
                        ToastUtil.Type.FAILED
                    )
                }
            }
        }
    }

    /**
     * Swaps the request button for the timer view, then turns the expiry string s into a countdown
     * length in milliseconds.
     */
    private fun startCountDown(s: String?) {
        requireView().findViewById<TextView>(R.id.requestOTPBTN).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.timerBTN).visibility = View.VISIBLE
        // The date pattern is the string that decode returns, and parse below reads s with it.
        val simpleDateFormat = SimpleDateFormat(
            decode(25 - Color.blue(0),
                charArrayOf(), ExpandableListView.getPackedPositionGroup(0L) + 241, false,
                18 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern(),
            Locale.getDefault()
        )
        // The expiry text is read as UTC, whatever the device zone is.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            // The remaining time is the expiry minus now. For example, an expiry 90 s ahead gives
            // 90000. An expiry in the past gives a negative value, and CountDownTimer then
            // finishes at once. A null s becomes an empty string, which fails to parse.
            val milliseconds: Long =
                simpleDateFormat.parse(s ?: "")?.time?.minus(Date().time) ?: 60
            startTimer(milliseconds)
        } catch (e: Exception) {
            // A parse failure is logged and falls back to the same 60 ms countdown, so the request
            // button still returns.
            LogUtil.error(
                Companion.TAG,
                "OTP Countdown Error : " + e.localizedMessage,
                e
            )
            startTimer(60)
        }
    }

    private fun startTimer(l: Long) {
        // The timer is stored in countDownTimer before it starts, so cancel calls always reach the
        // running instance.
        OtpCountDownTimer(l, this).apply {
            this@ResetPassCodeFragment.countDownTimer = this
            start()
        }
    }

    /**
     * This is public because OtpCountDownTimer.onFinish calls it. It hides the timer and fully
     * re-enables the request button.
     */
    fun showRequestOtpButton() {
        requireView().findViewById<TextView>(R.id.timerBTN).visibility = View.GONE
        val buttonRequest = requireView().findViewById<TextView>(R.id.requestOTPBTN)
        buttonRequest.visibility = View.VISIBLE
        buttonRequest.alpha = 1.0f
        buttonRequest.isClickable = true
        buttonRequest.isEnabled = true
    }

    private fun setupListeners() {
        requireView().findViewById<TextView>(R.id.requestOTPBTN).setOnClick {
            requestResetOtp()
        }
        requireView().findViewById<TextView>(R.id.nextBTN).setOnClick {
            validateOtp()
        }

        // Filling the last OTP cell and tapping nextBTN both lead into the same validateOtp check.
        requireView().findViewById<OtpView>(R.id.otp_view)
            .setOtpCompletionListener {
                validateOtp()
            }

        requireView().findViewById<OtpView>(R.id.otp_view).setupLineColor()
    }

    private fun OtpView.setupLineColor() {
        // ColorStateList takes the first state set that matches, so filled cells get cerulean and
        // unfilled cells, matched by the negated attribute, get the unfilled colour.
        this.setLineColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(com.belsarel.R.attr.OtpState_filled),
                    intArrayOf(-com.belsarel.R.attr.OtpState_filled)
                ),
                intArrayOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.cerulean
                    ), ContextCompat.getColor(requireContext(), R.color.otp_code_unfilled_color)
                )
            )
        )
    }

    /**
     * A blank code stops here with a toast, so no loading dialog opens and no request is sent.
     */
    private fun validateOtp() {
        if (
            requireView().findViewById<OtpView>(R.id.otp_view).text.isNullOrBlank()
        ) {
            ToastUtil.show(
                requireContext(),
                getString(R.string.error_invalid_code),
                ToastUtil.Type.FAILED
            )
        } else {
            verifyOtp()
        }
    }

    private fun observeValidateResetPasscode() {
        resetViewModel.validateResetPasscodeResult().observeApiResponse(viewLifecycleOwner) { response, _, _, error ->
            LoadingDialog.dismiss()
            when {
                response != null && response.status == true -> {
                    // cancel stops further ticks. onFinish is then called by hand so the screen
                    // ends in the same state as a natural expiry.
                    countDownTimer?.cancel()
                    countDownTimer?.onFinish()
                    smsCode = ""
                    // signedToken is null when the response has no data.
                    passCodeActivity.onOtpVerified(true, response.data?.signedToken)
                }
                else -> {
                    // The message comes from the server first, then from the error, then from the
                    // generic string.
                    ToastUtil.show(
                        requireContext(),
                        response?.message
                            ?: error?.errorMessage
                            ?: getString(R.string.something_went_wrong_error_message),
                        ToastUtil.Type.FAILED
                    )
                }
            }
        }
    }

    private fun verifyOtp() {
        hideKeyboard(requireView().findViewById<OtpView>(R.id.otp_view))
        LoadingDialog.show(
            requireContext(), getString(R.string.loading_verifying_label), false, 0
        )

        // A missing requestId is sent as an empty string.
        resetViewModel.validateResetPasscode(
            requireView().findViewById<OtpView>(R.id.otp_view).text.toString(), this.requestId
                ?: ""
        )
    }

    companion object {

        private const val TAG = "ResetPassCodeFragment"

        /**
         * Set in the companion init before any decode call reads it.
         */
        private var decodeKey = 0

        init {
            initDecodeKey()
        }

        internal fun initDecodeKey() {
            decodeKey = 158
        }

        // Decodes an obfuscated string constant.
        private fun decode(length: Int, chars: CharArray, offset: Int, reverse: Boolean, rotation: Int): String {
            // The lock guards the shared index, current and rotation fields of StringDecoderState,
            // so that concurrent calls do not overwrite each other's loop state.
            synchronized(StringDecoderState.lock) {
                var decoded = CharArray(length)
                StringDecoderState.index = 0
                // Each of the first length characters is shifted by offset and then by minus
                // decodeKey.
                while (StringDecoderState.index < length) {
                    StringDecoderState.current = chars[StringDecoderState.index]
                    decoded[StringDecoderState.index] = StringDecoderState.current + offset
                    decoded[StringDecoderState.index] = decoded[StringDecoderState.index] - decodeKey
                    StringDecoderState.index++
                }
                // This rotates left by rotation places. For example, with length 5 and rotation 2,
                // "abcde" becomes "cdeab". rotation has to be no larger than length.
                if (rotation > 0) {
                    StringDecoderState.rotation = rotation
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    System.arraycopy(copy, 0, decoded, length - StringDecoderState.rotation, StringDecoderState.rotation)
                    System.arraycopy(copy, StringDecoderState.rotation, decoded, 0, length - StringDecoderState.rotation)
                }
                // Reversal runs after the rotation, so the two steps apply in that order.
                if (reverse) {
                    val reversed = CharArray(length)
                    StringDecoderState.index = 0
                    while (StringDecoderState.index < length) {
                        reversed[StringDecoderState.index] = decoded[length - StringDecoderState.index - 1]
                        StringDecoderState.index++
                    }
                    decoded = reversed
                }
                return String(decoded)
            }
        }
    }
}
