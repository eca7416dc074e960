package o

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ForgotPasswordStartFragment
import com.belsarel.R

/**
 * The password reset, one step at a time in one container: the request (email or mobile number),
 * then the code sent for it. Its steps also name it OnBoardingActivity. It also hosts the signed-in
 * password change's request (app.RequestChangePasswordFragment, which nothing opens) and the code step it opens.
 */
class ForgotPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.forgotPasswordContainer, ForgotPasswordStartFragment())
                .commit()
        }
    }

    /**
     * The code step for the request just sent. It is not in the build yet
     * (o/ForgotPasswordOtpCodeFragment.kt is out), so it is named, not linked, and fails here.
     */
    fun openForgotPasswordOtp(type: String, contact: String, expiryTime: String?, requestId: String?) {
        val step: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, "o.ForgotPasswordOtpCodeFragment")
        supportFragmentManager.beginTransaction()
            .replace(R.id.forgotPasswordContainer, step)
            .addToBackStack(type)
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
}
