/*
 * Lets the user reset a passcode by entering their account password again. initViews sets the host
 * title, the password visibility toggle, the login result observer and the next button. Pressing
 * next hides the keyboard, shows a loading dialog and sends a login request with the current
 * user's name, the trimmed password and the stored country. The observer ignores results without
 * data; true tells the host the reset succeeded, false shows a failure toast, and either one
 * closes the dialog.
 */
package o

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.Resource
import app.hideKeyboard
import com.belsarel.R
import com.belsarel.core_lib.repository.network.request.LoginReq

class ResetPasscodeViaPasswordFragment : BaseFragment() {
    /**
     * The cast runs on first use, so the hosting context must implement PassCodeHost or a
     * ClassCastException is thrown.
     */
    private val host: PassCodeHost by lazy { context as PassCodeHost }
    private val sessionStore: SessionStore by lazy { SessionStore() }
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.fragment_reset_passcode_via_password

    override fun initViews() {
        host.setTitle(getString(R.string.reset_pass_code_title))
        val context = requireContext()
        val passwordET: EditText = requireView().findViewById(R.id.passwordET)
        val showPasswordBTN: ImageView = requireView().findViewById(R.id.showPasswordBTN)
        PasswordVisibilityHelper.setup(context, passwordET, showPasswordBTN)
        observeValidation()

        setupNextButton()
    }

    private fun setupNextButton() {
        val nextBTN: TextView = requireView().findViewById(R.id.nextBTN)
        ClickHelper.bind(nextBTN) { submitLogin() }
    }

    private fun submitLogin() {
        val passwordET: EditText = requireView().findViewById(R.id.passwordET)
        hideKeyboard(passwordET)
        LoadingDialog.show(
            context,
            getString(R.string.reset_pass_code_validating),
            true,
            0
        )
        val request = LoginReq()
        request.username = UserSession.currentUser().username
        // Leading and trailing whitespace is trimmed from the password before it is sent.
        request.password = passwordET.text.toString().trim()
        request.countryCode = PreferenceCache().getCountry()
        viewModel.login(request)
    }

    private fun observeValidation() {
        viewModel.loginResult.observe(viewLifecycleOwner) { res: Resource<Boolean> ->
            val valid = res.data
            if (valid != null) {
                if (valid) {
                    host.onResetSuccess()
                } else {
                    ToastUtil.show(
                        context,
                        getString(R.string.reset_pass_code_invalid),
                        ToastUtil.Type.FAILED
                    )
                }
                // Results with null data leave the dialog open until a definite answer arrives.
                LoadingDialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearDisposables()
    }
}
