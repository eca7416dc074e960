package com.belsarel.lib.base

import androidx.work.WorkManager
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LykaBaseApplicationTest {

    @Test
    fun manifestApplicationStartsWithItsStartUpWork() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LykaBaseApplication)
        assertSame(app, LykaBaseApplication.getInstance())
        assertSame(app, LykaBaseApplication.getActivityToken.getActivityToken())
        assertSame(app, o.CommonsLib.context)
        assertSame(app, o.AppContextHolder.getContext())
        // WorkManager was initialised by onCreate: getInstance throws otherwise.
        WorkManager.getInstance(app)
    }
}
