package com.belsarel.social

import app.HelpActivity
import o.HiddenLookupException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The help screen (bug report, Aria chat) stops at a hidden class lookup as it starts, before its views. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @Test
    fun theHelpScreenStopsAtItsStartUpLookup() {
        val failure = runCatching { Robolectric.buildActivity(HelpActivity::class.java).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
    }
}
