package o

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ForgotPasswordChangeFragment
import app.ForgotPasswordStartFragment
import app.RequestChangePasswordFragment
import com.belsarel.R
import com.belsarel.service.repository.otp.network.OTPV2Data

/**
 * The password reset, one step at a time in one container: the request (email or mobile number),
 * then the code sent for it. Its steps also name it OnBoardingActivity. It also hosts the signed-in
 * password change's request (app.RequestChangePasswordFragment, first when the settings' change-password row opens it) and the code step it opens
 * (o.OtpCodeFragment, which takes it as its ChangePasswordNavigator and as the BaseActivity its back button finishes).
 */
class ForgotPasswordActivity : BaseActivity(), ChangePasswordNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.forgotPasswordContainer,
                    if (intent.getBooleanExtra("EXTRA_CHANGE_PASSWORD", false)) RequestChangePasswordFragment() else ForgotPasswordStartFragment())
                .commit()
        }
    }

    /**
     * The code step for the request just sent ([type] is the channel, "email" or "phone"). The
     * code's expiry time is in a hidden format, so the step may ask again at once.
     */
    fun openForgotPasswordOtp(type: String, contact: String, expiryTime: String?, requestId: String?) {
        val step = ForgotPasswordOtpCodeFragment().apply {
            contactType = type
            contactValue = contact
            requestData = OTPV2Data(type, type, contact, null, null, null, 0, true, null, requestId)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.forgotPasswordContainer, step)
            .addToBackStack(type)
            .commit()
    }

    /** The code is checked: the new password step, with the code and the signed token it was checked for. */
    fun onOtpVerified(contact: String, code: String?, signedToken: String?) {
        val step = ForgotPasswordChangeFragment().apply {
            identifier = contact
            otp = code
            token = signedToken
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.forgotPasswordContainer, step)
            .addToBackStack(null)
            .commit()
    }

    /** The code step for a change-password request just sent. */
    fun showOtpVerification(type: String, contact: String, expiryTime: String?, requestId: String?) {
        val step = OtpCodeFragment().apply {
            arguments = bundleOf("EXTRA_REFERENCE_TYPE" to type, "EXTRA_VALUE" to contact,
                "EXTRA_EXPIRY_TIME" to expiryTime, "EXTRA_REQUEST_ID" to requestId)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.forgotPasswordContainer, step)
            .addToBackStack(type)
            .commit()
    }

    /**
     * The change-password code is checked: the password page (o.ChangePasswordFragment, a settings page) with the
     * contact and the signed token it was checked for, in place of the settings screen that opened the request.
     */
    override fun onChangePasswordOtpVerified(referenceType: String, value: String, signedToken: String?) {
        startActivity(Intent(this, SettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("EXTRA_IS_PHONE_SELECTED", referenceType == "phone")
            .putExtra("EXTRA_PHONE_OR_EMAIL_VALUE", value).putExtra("EXTRA_SIGNED_TOKEN", signedToken))
        finish()
    }
}
