package com.belsarel.start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ForgotPasswordChangeFragment
import com.belsarel.R
import com.belsarel.standin.server.StandInServer
import `in`.aabhasjindal.otptextview.OtpTextView
import o.ForgotPasswordActivity
import o.ForgotPasswordOtpCodeFragment
import o.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The password reset's code and new-password steps in their host (made as a restored one: its first step stops at
 * OtpRepository's hidden base URL as it opens): a code asked for again and entered goes on to the new password, two
 * different passwords are refused, and setting one stops where the reset's view model makes OtpRepository.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    private val server = StandInServer.start()

    @After
    fun stop() {
        LoadingDialog.hide()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun aCheckedCodeGoesOnToTheNewPasswordWhichMustMatch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val host = Robolectric.buildActivity(ForgotPasswordActivity::class.java).create(Bundle()).start().resume().visible().get()
        val connectivity = host.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        fun current() = host.supportFragmentManager.findFragmentById(R.id.forgotPasswordContainer)

        host.openForgotPasswordOtp("phone", "+639170000001", null, null)
        idleUntil { current() is ForgotPasswordOtpCodeFragment }
        val code = current()!!.requireView()
        assertTrue(code.findViewById<TextView>(R.id.numberLabelTXT).text.endsWith("*001"))
        code.findViewById<View>(R.id.requestOTPBTN).performClick()
        idleUntil { code.findViewById<View>(R.id.timerBTN).visibility == View.VISIBLE && server.store.table("otps").isNotEmpty() }
        code.findViewById<OtpTextView>(R.id.otp_view).setText(server.store.table("otps").last().get("code").asString)
        code.findViewById<View>(R.id.nextBTN).performClick()
        idleUntil { current() is ForgotPasswordChangeFragment }

        val change = current()!!.requireView()
        change.findViewById<EditText>(R.id.newPasswordET).setText("Maria54321")
        change.findViewById<EditText>(R.id.confirmPasswordET).setText("Maria54320")
        change.findViewById<View>(R.id.continueBTN).performClick()
        assertEquals("Password does not match.", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString())
        change.findViewById<EditText>(R.id.confirmPasswordET).setText("Maria54321")
        idleUntil { true }
        val failure = runCatching { change.findViewById<View>(R.id.continueBTN).performClick() }.exceptionOrNull()
        val frames = generateSequence(failure) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList()
        assertTrue("$failure", frames.any { it.className.startsWith("o.OtpRepository") && it.methodName == "decode" })
    }
}
