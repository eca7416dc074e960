package com.belsarel.lib.base

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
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
        // The periodic token refresh it schedules runs through WorkManager's SystemJobService: the manifest declares it.
        app.packageManager.getServiceInfo(ComponentName(app, SystemJobService::class.java), PackageManager.MATCH_DISABLED_COMPONENTS)
        // The stream screens' view models come from the Koin it started (stream.BaseStreamActivity's getViewModel).
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.getViewModel<o.StreamViewModel>()
        screen.getViewModel<app.ProductViewModel>()
    }
}
