/*
 * Drives an OTP entry screen: it shows the masked contact, runs a resend countdown from
 * requestData, and sends generate and validate requests through OTPManager. A successful
 * validation waits one second and stops the timer. It then passes the code and signed token to a
 * ForgotPasswordActivity or NewRegistrationActivity host, or for any other host changes or
 * verifies the contact through requestViewModel. A verify success then subscribes to requestEvents
 * and refreshes verifyViewModel, whose event reloads the user. contactValue and requestData are
 * read during initViews, so they must be set before the view is initialised.
 */
package o

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.service.repository.otp.OTPManager
import com.belsarel.service.repository.otp.network.OTPV2Data
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req
import com.belsarel.service.repository.otp.network.request.ValidateOTPV2Req
import `in`.aabhasjindal.otptextview.OtpTextView
import o.OtpVerifyViewModel.VerifyEvent
import o.ToastHelper.ToastType
import java.util.concurrent.TimeUnit

class ForgotPasswordOtpCodeFragment : BaseFragment() {
    companion object {
        private const val TAG = "ForgotPasswordOTPCodeFragment"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragmet_forgot_password_otp_code
    }

    /**
     * The phone number or email being verified. Requests set their reference to "email" or "phone"
     * from ContactFormatter.isEmail on this value, not from contactType.
     */
    var contactValue = ""
    /**
     * Only the value "phone" makes submitOtp attach requestData's requestId.
     */
    var contactType = "phone"
    var otpType = ""
    /**
     * Set by startCountdown and cancelled in onDestroyView and finishVerification; outside code
     * can read it but not replace it.
     */
    var timer: CountDownTimer? = null
        private set
    /**
     * Supplies the countdown length in remainingSeconds and the requestId sent with phone
     * validations.
     */
    var requestData: OTPV2Data? = null

    private val requestViewModel: OtpRequestViewModel by viewModels()
    private val verifyViewModel: OtpVerifyViewModel by viewModels()

    /**
     * The label and listeners look views up with requireView, so they run here once the view
     * exists; the first countdown uses whatever requestData was set beforehand.
     */
    override fun initViews() {
        super.initViews()

        updateActivityTitle()

        showNumberLabel()
        setupClickListeners()

        startCountdown(requestData)

        observeVerifyState()

        trackScreen(this, AnalyticsScreen.ENTER_CONFIRMATION_CODE)
    }

    /**
     * The timer is cancelled before the view goes away because its onTick and onFinish call
     * requireView, which fails once the view is destroyed.
     */
    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
        requestViewModel.resetState()
        OTPManager.clearNetworkRequest()
    }

    private fun updateActivityTitle() {
        // Only an AccountActivity host gets the phone-number title and a hidden back button; other
        // hosts are left unchanged.
        when (val activity = context) {
            is AccountActivity -> {
                val title = resources.getString(R.string.title_phone_number)
                activity.setTitle(title)
                activity.prepareScreen()
                activity.setBackButtonVisible(false)
            }
        }
    }

    private fun observeVerifyState() {
        // Observed with viewLifecycleOwner, so events stop reaching the handler once the view is
        // destroyed.
        verifyViewModel.verifyEvents.observe(viewLifecycleOwner) { event ->
            handleVerifyResult(event)
        }
    }

    /**
     * Every event first dismisses the loading dialog. A response with status true reloads the
     * user. If the callback reports isHighGems, it resets requestEvents, shows the message and
     * opens a new loading dialog for the gems update; otherwise the result is reported as a
     * failure.
     */
    private fun handleVerifyResult(result: VerifyEvent) {
        LoadingDialog.dismiss()
        when (result) {
            is VerifyEvent.Success -> {
                val response = result.response()
                if (response.status == true) {
                    UserSession.loadUser(
                        refresh = true,
                        callback = { isHighGems, user ->
                            if (isHighGems){
                                requestEvents.reset()
                                ToastHelper.show(activity, response.message, ToastType.SUCCESS)
                                LoadingDialog.show(context, getString(R.string.loading_updating_gems_label))
                            }else{
                                val message = response?.message ?: getString(R.string.error_something_went_wrong)
                                ToastHelper.show(activity, message, ToastType.FAILED)
                            }
                        }
                    )
                } else {
                    val message = response?.message ?: getString(R.string.error_something_went_wrong)
                    ToastHelper.show(activity, message, ToastType.FAILED)
                }
            }
            is VerifyEvent.Failure -> {
                AppLogger.log("general","WalletTransactionViewState Error :: ${result.message}")
                ToastHelper.show(
                    requireContext(),
                    getString(R.string.error_something_went_wrong_try_again),
                    ToastType.FAILED
                )
            }
        }
    }

    private fun observeRequestEvents() {
        // Observed with the fragment itself as owner, unlike the verify events, which use
        // viewLifecycleOwner.
        requestEvents.observe(this) { event ->
            handleRequestEvent(event)
        }
    }

    /**
     * The cast yields null for hosts other than AccountActivity, so both branches then skip
     * finishing. Navigate starts the destination before finishing, and Error only logs before
     * finishing.
     */
    private fun handleRequestEvent(event: RequestEvent) {
        LoadingDialog.dismiss()
        val activity = (context as? AccountActivity)
        when (event) {
            is RequestEvent.Navigate -> {
                startActivity(event.destination)
                activity?.finish()
            }
            is RequestEvent.Error -> {
                AppLogger.log("general","GemManagerViewState Error :: ${event.message}")
                activity?.finish()
            }
        }
    }

    @SuppressLint("DefaultLocale")
    internal fun startCountdown(response: OTPV2Data?) {
        requireView().findViewById<TextView>(R.id.requestOTPBTN).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.timerBTN).visibility = View.VISIBLE

        val remainingSeconds = (response?.remainingSeconds ?: 0) * 1000L
        AppLogger.log("general","remainingSeconds:: $remainingSeconds")
        timer = object : CountDownTimer(remainingSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                val string: String
                // The format is chosen from the starting remainingSeconds, not from the time left.
                // A 90-second start therefore keeps the minutes format and shows "0 mins : 30
                // secs" with 30 seconds to go.
                if (response?.remainingSeconds!! <= 60) {

                    // Seconds within the current minute: 45,000 ms gives 45 - 0 = 45.
                    val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    string = String.format(
                        "%d secs", sec
                    )

                } else if ((response?.remainingSeconds ?: 0) <= 3600) {

                    // Minutes within the hour and seconds within the minute: 125,000 ms gives 2 -
                    // 0 = 2 mins and 125 - 120 = 5 secs.
                    val mins = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                    val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    string = String.format(
                        "%d mins : %d secs", mins, sec
                    )

                } else {

                    // Hours are not wrapped: 3,725,000 ms gives 1 hr, 62 - 60 = 2 mins and 3725 -
                    // 3720 = 5 secs.
                    val hrs = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    val mins = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                    val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    string = String.format(
                        "%d hrs : %d mins : %d secs", hrs, mins, sec
                    )

                }
                val sequence = SpannableString("Please wait $string to request again")// Spannable string allows us to edit the formatting of the text.
                // Every digit in the message gets its own one-character bold span, so the numbers
                // stand out from the surrounding words.
                for (i in 0 until sequence.length) {
                    if (Character.isDigit(sequence[i])) {
                        sequence.setSpan(StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                requireView().findViewById<TextView>(R.id.timerBTN).text = sequence
            }

            override fun onFinish() {
                resetResendButton()
            }
        }

        timer?.start()
    }

    private fun resetResendButton() {
        requireView().findViewById<TextView>(R.id.timerBTN).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.requestOTPBTN).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.requestOTPBTN).alpha = 1f
        requireView().findViewById<TextView>(R.id.requestOTPBTN).isClickable = true
        requireView().findViewById<TextView>(R.id.requestOTPBTN).isEnabled = true
    }

    private fun showNumberLabel() {
        val masked = ContactFormatter.mask(contactValue)
        val label = "${getString(R.string.enter_otp_label)} ${masked}"
        requireView().findViewById<TextView>(R.id.numberLabelTXT).text = label
    }

    private fun setupClickListeners() {
        requireView().findViewById<OtpTextView>(R.id.otp_view).ClientTransaction()
        showKeyboard(requireActivity(), requireView().findViewById<OtpTextView>(R.id.otp_view))
        requireView().findViewById<OtpTextView>(R.id.otp_view).setOnClickListener {
            focusOtpView()
        }

        requireView().findViewById<TextView>(R.id.nextBTN).bind {
            val code = requireView().findViewById<OtpTextView>(R.id.otp_view).SuppressLint()
            // An empty or null code leaves the Next tap without effect and without any message.
            if (!code.isNullOrEmpty()) {
                submitOtp()
            }
        }

        requireView().findViewById<ImageView>(R.id.backBTN).bind {
            // Every host other than ForgotPasswordActivity is finished through the fragment's
            // host activity.
            when (context) {
                is ForgotPasswordActivity -> {
                    (context as ForgotPasswordActivity).finish()
                }
                else -> {
                    activity?.finish()
                }
            }
        }

        // A resend goes out only when a context exists and AppUtils reports the device online;
        // otherwise a no-internet toast is shown.
        requireView().findViewById<TextView>(R.id.requestOTPBTN).bind {
            val activity = context
            when {
                activity != null && AppUtils.isOnline(activity) -> {

                    val otpView = requireView().findViewById<OtpTextView>(R.id.otp_view)
                    AppUtils.hideKeyboard(this, otpView)
                    otpView.getActivityToken()
                    LoadingDialog.show(context, getString(R.string.loading_requesting_label), false)
                    LoadingDialog.setCancelable(true)

                    val req = GenerateOTPV2Req()
                    req.type = otpType
                    req.reference = if (ContactFormatter.isEmail(contactValue)) "email" else "phone"
                    req.value = contactValue
                    req.device = UserSession.getDevice()
                    // OtpGenerateCallback dismisses the loading dialog and restarts the countdown
                    // with the new response.
                    OTPManager.doGenerateOTPPhoneV2(req, OtpGenerateCallback(this))
                }
                else -> {
                    ToastHelper.show(context, getString(R.string.error_no_internet_connection), ToastType.FAILED)
                }
            }
        }
    }

    private fun focusOtpView() {
        showKeyboard(requireActivity(), requireView().findViewById<OtpTextView>(R.id.otp_view))
    }

    /**
     * Builds a validate request from the same fields as a resend plus the entered code, and sends
     * it with the loading dialog open.
     */
    private fun submitOtp() {
        val otpView = requireView().findViewById<OtpTextView>(R.id.otp_view)
        AppUtils.hideKeyboard(this, otpView)

        LoadingDialog.show(context, getString(R.string.loading_verifying_label), false)

        val req = ValidateOTPV2Req()
        req.type = otpType
        req.reference = if (ContactFormatter.isEmail(contactValue)) "email" else "phone"
        req.value = contactValue
        req.code = requireView().findViewById<OtpTextView>(R.id.otp_view).SuppressLint()
        // Email validations carry no requestId; only contactType "phone" attaches it, and phone is
        // the default.
        if(contactType == "phone") req.requestId = requestData?.requestId
        req.device = UserSession.getDevice()
        OTPManager.doValidateOTPPhoneV2(req) { status, errorMessage, data ->
            val enteredOtp = requireView().findViewById<OtpTextView>(R.id.otp_view).SuppressLint()

            // Success needs both the server status and a code still present in the view when the
            // response arrives. Anything else shows the invalid-code toast regardless of
            // errorMessage.
            when {
                status && !enteredOtp.isNullOrEmpty() -> {
                    requireView().findViewById<OtpTextView>(R.id.otp_view).value()
                    // The loading dialog stays open through this one-second delay and into
                    // finishVerification.
                    requireView().findViewById<OtpTextView>(R.id.otp_view).postDelayed({ finishVerification(data) }, 1000L)
                }
                else -> {
                    requireView().findViewById<OtpTextView>(R.id.otp_view).getActivityToken()

                    LoadingDialog.dismiss()

                    ToastHelper.show(context, getString(R.string.error_invalid_code), ToastType.FAILED)
                }
            }
        }
    }

    private fun finishVerification(data: OTPV2Data?) {
        // CountDownTimer.cancel does not call onFinish, so it is called by hand to restore the
        // resend button.
        timer?.cancel()
        timer?.onFinish()


        when (val activity = context) {
            is ForgotPasswordActivity -> {
                LoadingDialog.dismiss()
                // ForgotPasswordActivity receives the contact, the entered code and the signed
                // token, which may be null.
                activity.onOtpVerified(contactValue, requireView().findViewById<OtpTextView>(R.id.otp_view).SuppressLint(), data?.signedToken)
            }
            is NewRegistrationActivity -> {
                LoadingDialog.dismiss()
                activity.getRegistrationData().code = requireView().findViewById<OtpTextView>(R.id.otp_view).SuppressLint()
                // The signed token overwrites the registration data only when one was returned.
                data?.signedToken?.let { activity.getRegistrationData().signedToken = it }
                activity.proceed()
            }
            else -> {
                // Emails go to checkContact and everything else to checkVerification; the loading
                // dialog stays open for their callbacks to close.
                if (ContactFormatter.isEmail(contactValue)) checkContact(data?.signedToken) else checkVerification(data?.signedToken)
            }
        }
    }

    /**
     * A successful change reloads the user and lets ContactChangeCallback dismiss the dialog and
     * finish the activity. The return keeps the failure path from also running.
     */
    private fun checkContact(signedToken: String?) {
        requestViewModel.changeContact(contactValue, requireView().findViewById<OtpTextView>(R.id.otp_view).SuppressLint(), signedToken) {
            success, message ->
            if (success) {
                UserSession.loadUser(refresh = true, callback = ContactChangeCallback(this, message))
                return@changeContact
            }
            LoadingDialog.dismiss()
            ToastHelper.show(requireContext(), message, ToastType.FAILED)
        }
    }

    /**
     * On success, the dialog stays open until a request or verify event dismisses it; on failure,
     * it is dismissed and the server message is shown.
     */
    private fun checkVerification(signedToken: String?) {
        requestViewModel.verifyContact(contactValue, requireView().findViewById<OtpTextView>(R.id.otp_view).SuppressLint(), signedToken) { success, message ->
            if (success){
                (context as? BaseActivity)?.onContinue()
                ResultCodeHolder.callback?.invoke(contactValue)

                observeRequestEvents()
                verifyViewModel.refresh()
            }else{
                LoadingDialog.dismiss()
                ToastHelper.show(requireContext(), message, ToastType.FAILED)
            }
        }
    }

}
