/*
 * Shows a fixed layout whose two buttons act on the host activity: one finishes it outright, the
 * other runs its back handling.
 */
package o

import app.setClickListener
import com.belsarel.R
import kotlinx.android.synthetic.main.fragmet_forgot_password_email_sent.*

class ForgotPasswordEmailSentFragment : BaseFragment() {

    companion object {
        private const val TAG = "ForgotPasswordEmailSentFragment"
    }

    // The context is cast on first click, so the fragment must be hosted by a
    // ForgotPasswordActivity or that click throws ClassCastException.
    private val forgotPasswordActivity: ForgotPasswordActivity by lazy {
        context as ForgotPasswordActivity
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmet_forgot_password_email_sent
    }

    override fun initViews() {
        super.initViews()
        setClickListeners()
    }

    private fun setClickListeners() {
        goBackBTN.setClickListener {
            forgotPasswordActivity.finish()
        }
        backBTN.setClickListener {
            forgotPasswordActivity.onBackPressed()
        }
    }
}
