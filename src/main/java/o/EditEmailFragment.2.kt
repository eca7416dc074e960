/*
 * Lets the user change the account email address. The field is prefilled from the current session,
 * and the host activity's save action checks it for blank input, format and network before
 * `requestEmailOtp` runs. That request has two steps: the view model's `requestOtp` callback must
 * succeed before `OTPManager` generates an OTP, and only then does the activity open the OTP
 * screen. The email text is read fresh from `emailET` at each step, so the value sent is whatever
 * the field holds when each callback runs.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.belsarel.R
import com.belsarel.service.repository.otp.OTPManager
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req
import kotlinx.android.synthetic.main.fragment_profile_email.*

class EditEmailFragment : BaseFragment() {
    companion object

    private val viewModel: EmailViewModel by lazy { ViewModelProvider(this).get(EmailViewModel::class.java) }
    // This cast throws if the fragment is hosted by any other activity. Being lazy, it resolves on
    // first use, which comes in `setupViews`, after attachment.
    private val accountActivity: AccountActivity by lazy { context as AccountActivity }

    override fun setupViews() {
        // Setup header section.
        accountActivity.setTitle(getString(R.string.settings_email_title))
        accountActivity.setBackButtonVisible(false)
        accountActivity.setSaveVisible(true)
        Navigation.setup(this, DisplayType.EDIT_EMAIL_ADDRESS)
        accountActivity.setOnActionClickListener {
            // The blank check comes first, so empty input gets the "required" message rather than
            // the "not valid" one.
            if (emailET.text.toString().isBlank()) {
                Toaster.show(
                    accountActivity,
                    getString(R.string.register_email_required_error),
                    Toaster.Type.FAILED
                )
            } else if (!isValidEmail(emailET.text.toString())) {
                Toaster.show(
                    accountActivity,
                    getString(R.string.register_email_not_valid_error),
                    Toaster.Type.FAILED
                )
            } else {
                val currentContext = context
                // A null context, as when the fragment is detached, skips the network check and
                // still proceeds to the request.
                if (currentContext != null && !isNetworkAvailable(currentContext)) {
                    Toaster.show(
                        accountActivity,
                        getString(R.string.register_no_internet_error),
                        Toaster.Type.FAILED
                    )
                } else {
                    requestEmailOtp()
                }
            }
        }

        // Populate Data
        setupEmailInput()
        // This runs after `setupEmailInput`, so the watcher already listens when the stored email
        // is set, and the reset button's visibility matches the prefilled value.
        populateEmail()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen("Profile","Edit Profile")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile_email

    private fun populateEmail() {
        val user = SessionManager.current()
        emailET.setText(user.emailAddress)
    }

    private fun setupEmailInput() {
        // Event listener for email field.
        emailET.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so input made only of spaces keeps the reset button hidden.
                resetBTN.visibility =
                    if (s != null && s.trim().isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        resetBTN.onClick {
            emailET.setText("")
        }
    }

    private fun requestEmailOtp() {
        LoadingDialog.show(context, "Validating...", false)
        LoadingDialog.setCancelable(true)
        // The loading dialog stays up across both asynchronous steps. Every exit path, whether
        // success, OTP failure or view-model failure, dismisses it.
        viewModel.requestOtp(emailET.text.toString()) { success, error ->
            if (success) {
                val req = GenerateOTPV2Req()
                req.type = "edit"
                req.reference = "email"
                // The field is read again here rather than captured earlier, so any edit made
                // while the first step ran is what gets sent.
                req.value = emailET.text.toString()
                OTPManager.doGenerateOTPPhoneV2(req) { success, otp ->
                    LoadingDialog.dismiss()
                    if (success) {
                        Logger.d("snow", "otp generated")
                        Keyboard.show(this, emailET)
                        // The generated `otp` is handed to the OTP screen along with the same
                        // "edit" type used in the request.
                        accountActivity.openOtpScreen(
                            "edit",
                            emailET.text.toString(),
                            otp
                        )
                    } else {
                        Toaster.show(
                            accountActivity,
                            getString(R.string.error_something_went_wrong),
                            Toaster.Type.FAILED
                        )
                    }
                }
            } else {
                LoadingDialog.dismiss()
                Toaster.show(
                    accountActivity,
                    error ?: getString(R.string.register_went_wrong_error),
                    Toaster.Type.FAILED
                )
            }
        }
    }
}
