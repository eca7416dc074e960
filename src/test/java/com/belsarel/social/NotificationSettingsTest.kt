package com.belsarel.social

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.NotificationListActivity
import com.belsarel.R
import com.belsarel.standin.server.StandInServer
import o.FragmentNotificationSettingsBinding
import o.MainActivity
import o.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.NotificationSettingsViewModel

/**
 * The notification settings job: the list's "Manage notifications" opens the settings host, which stops as it gives
 * the settings screen's view model its repository (o.NotificationSettingsRepository's base URL is hidden). The settings
 * screen's bound form checks its switch while push is paused and dims the category rows.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun manageNotificationsOpensTheSettingsHostWhichStopsAtTheHiddenUrl() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val list = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        list.findViewById<View>(R.id.bt_manage).performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)

        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(MainActivity::class.java, started).setup() }
        val frames = generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
        assertTrue(stop.toString(), frames.any { it.className == "o.NotificationSettingsRepository" })
    }

    @Test
    fun theSettingsScreensSwitchIsCheckedWhilePushIsPausedAndTheCategoriesAreDimmed() {
        val paused = object : NotificationSettingsViewModel {
            override val loading = MutableLiveData(false)
            override val error = MutableLiveData(false)
            override val checked = MutableLiveData(true)
        }
        val screen = FragmentNotificationSettingsBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)
        screen.setViewModel(paused)
        screen.executePendingBindings()
        assertTrue(screen.toggle.isChecked)
        assertFalse(screen.label.isEnabled)
        assertEquals(View.GONE, screen.progressbar_bar.visibility)
    }
}
