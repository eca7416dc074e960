package com.belsarel.start

import com.belsarel.android.onboarding.splash.view.SplashScreenActivity
import o.HiddenLookupException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The splash job: the launcher's attachBaseContext looks up its monitor class through the code's
 * hidden class table, so the job stops there, before the checks and the maintenance call.
 */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun launchStopsAtTheHiddenLookupOfAttachBaseContext() {
        val failure = runCatching { Robolectric.buildActivity(SplashScreenActivity::class.java).setup() }.exceptionOrNull()
        val trace = generateSequence(failure) { it.cause }.toList()
        assertTrue("$failure", trace.any { it is HiddenLookupException })
        assertTrue(trace.first { it is HiddenLookupException }.stackTrace.any { it.methodName == "attachBaseContext" })
    }
}
