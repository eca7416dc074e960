package com.belsarel.start

import app.IntroSliderActivity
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

    // The intro the splash sends a new install to (app.IntroSliderActivity) looks up a hidden class as it attaches too.
    @Test
    fun theIntroSlidesStopAtTheirStartUpLookup() {
        val failure = runCatching { Robolectric.buildActivity(IntroSliderActivity::class.java).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == IntroSliderActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
