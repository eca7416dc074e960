package o

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.LoginResult
import app.LoginViewModel
import com.belsarel.R

/**
 * The log-in screen: account (username, email or mobile number) and password, with links to sign
 * up and to reset the password. A logged-in user goes on to the main screen.
 */
class LoginActivity : AppCompatActivity() {

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        if (savedInstanceState == null) {
            viewModel.saveDevice(AppInfo.clientInfo(this), resources.configuration.locales[0].country)
        }
        viewModel.settingsKey = DeviceInfo.instance.describe(this)
        findViewById<Button>(R.id.loginBTN).setOnClickListener { login() }
        findViewById<View>(R.id.signUpTV).setOnClickListener {
            startActivity(Intent(this, NewRegistrationActivity::class.java))
        }
        findViewById<View>(R.id.forgotPasswordTV).setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        viewModel.loginResult.observe(this) { resource ->
            when (val result = resource.data) {
                is LoginResult.Success -> `OnBackPressedDispatcher$OnBackPressedCancellable`.SuppressLint.SuppressLint(this, "home", null)
                is LoginResult.Failure -> showError(failureMessage(result))
                else -> Unit
            }
        }
    }

    private fun login() {
        val account = findViewById<EditText>(R.id.accountET).text.toString().trim()
        val password = findViewById<EditText>(R.id.passwordET).text.toString()
        when {
            account.isEmpty() || password.isEmpty() -> showError(getString(R.string.onboarding_login_empty_fields))
            viewModel.isMaxAttemptsReached() -> showError(getString(R.string.onboarding_login_max_attempts))
            else -> {
                findViewById<TextView>(R.id.loginErrorTV).visibility = View.GONE
                viewModel.loginWithAccount(account, password)
            }
        }
    }

    private fun failureMessage(result: LoginResult.Failure): String {
        val message = result.message
        return when {
            viewModel.isMaxAttemptsReached() -> getString(R.string.onboarding_login_max_attempts)
            message.isNullOrEmpty() -> getString(R.string.onboarding_login_failed)
            viewModel.isSocialLogin(message) -> "$message\n${viewModel.socialLoginLabel(message)}"
            else -> message
        }
    }

    private fun showError(message: String) {
        val error = findViewById<TextView>(R.id.loginErrorTV)
        error.text = message
        error.visibility = View.VISIBLE
    }
}
