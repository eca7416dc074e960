package com.belsarel.start

import android.os.Bundle
import app.RequestChangePasswordFragment
import com.belsarel.R
import o.ForgotPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Requesting a change-password code (app.RequestChangePasswordFragment, opened by the settings' change-password row) in its host,
// o.ForgotPasswordActivity (made as a restored one: its own first step stops as it opens): the step titles its host, then
// stops as it makes its view model, whose OtpRepository decodes its base URL from its own (empty) encoded table.
@RunWith(RobolectricTestRunner::class)
class RequestChangePasswordTest {

    @Test
    fun theRequestTitlesItsHostThenStopsAtTheOtpRepositorysHiddenBaseUrl() {
        val host = Robolectric.buildActivity(ForgotPasswordActivity::class.java).create(Bundle()).start().resume().visible().get()
        val failure = runCatching {
            host.supportFragmentManager.beginTransaction().replace(R.id.forgotPasswordContainer, RequestChangePasswordFragment()).commitNow()
        }.exceptionOrNull()
        assertEquals(host.getString(R.string.change_password_title), host.title.toString())
        val frames = generateSequence(failure) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList()
        assertTrue("$failure", frames.any { it.className.startsWith("o.OtpRepository") && it.methodName == "decode" })
    }
}
