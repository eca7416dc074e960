package com.belsarel.start

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.belsarel.R
import io.reactivex.plugins.RxJavaPlugins
import o.ForgotPasswordActivity
import o.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The log-in job: the screen the splash opens refuses an empty password, and a log-in stops where
 * LoginRemoteDataSource decodes its base URL from its own (empty) encoded table.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun anEmptyPasswordIsRefusedAndALogInStopsAtTheDataSourcesHiddenBaseUrl() {
        val failures = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        // A device has an ANDROID_ID; the install's uuid is read from it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fun logIn(account: String, password: String) {
            activity.findViewById<EditText>(R.id.accountET).setText(account)
            activity.findViewById<EditText>(R.id.passwordET).setText(password)
            activity.findViewById<Button>(R.id.loginBTN).performClick()
        }

        logIn("maria", "")
        assertEquals(activity.getString(R.string.onboarding_login_empty_fields), activity.findViewById<TextView>(R.id.loginErrorTV).text.toString())

        logIn("maria", "Maria12345")
        val end = System.currentTimeMillis() + 10_000
        while (failures.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val frames = failures.flatMap { failure -> generateSequence(failure) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList() }
        assertTrue("$failures", frames.any { it.className.startsWith("com.belsarel.service.repository.onboarding.LoginRemoteDataSource") && it.methodName == "decode" })
    }

    // "Forgot password?" opens the reset, which stops as its first step opens: the step's view model makes
    // OtpRepository, which decodes its base URL from its own (empty) encoded table.
    @Test
    fun forgotPasswordOpensTheResetWhichStopsAtTheOtpRepositorysHiddenBaseUrl() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.forgotPasswordTV).performClick()
        val started = shadowOf(login).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, started.component?.className)
        val failure = runCatching { Robolectric.buildActivity(ForgotPasswordActivity::class.java, started).setup() }.exceptionOrNull()
        val frames = generateSequence(failure) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList()
        assertTrue("$failure", frames.any { it.className.startsWith("o.OtpRepository") && it.methodName == "decode" })
    }
}
